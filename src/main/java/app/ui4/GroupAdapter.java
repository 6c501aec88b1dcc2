package app.ui4;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.mimeno.GroupActivity;
import com.mimeno.models.Group;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.ui3.GroupFetchCallback;

/**
 * Adapter over a list of Group objects. The list field is public and not final, so the item count
 * always follows whichever list is currently set.
 */
public final class GroupAdapter extends RecyclerView.Adapter {
    public GroupFetchCallback clickListener;
    public final GroupActivity activity;
    public ArrayList groups;
    public final RequestOptions imageOptions;

    public GroupAdapter(ArrayList<Group> arrayList, GroupActivity groupActivity) {
        this.groups = arrayList;
        this.activity = groupActivity;
        // Built once and shared by every row, so each bind reuses the same request options instead
        // of building new ones.
        this.imageOptions = new RequestOptions().placeholder(2131165392).error(2131165392).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false);
    }

    @Override
    public int getItemCount() {
        return this.groups.size();
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int i) {
        String string;
        GroupViewHolder groupViewHolder = (GroupViewHolder) viewHolder;
        MaterialButton materialButton = groupViewHolder.telegramButton;
        MaterialButton materialButton2 = groupViewHolder.whatsappButton;
        ImageView imageView = groupViewHolder.avatar;
        Chip chip = groupViewHolder.visibilityChip;
        MaterialButton materialButton3 = groupViewHolder.joinButton;
        ImageView imageView2 = groupViewHolder.deleteButton;
        ImageView imageView3 = groupViewHolder.editButton;
        Group group = (Group) this.groups.get(i);
        View view = groupViewHolder.itemView;
        Context context = view.getContext();
        Log.d("GroupAdapter", "Binding group: " + group.getName());
        groupViewHolder.name.setText(group.getName());
        groupViewHolder.description.setText(group.getDescription());
        int member_count = group.getMember_count();
        TextView textView = groupViewHolder.memberCount;
        // Below 100 the count is shown as it is; larger counts are abbreviated (e.g. 1.5K, 2M)
        String str = member_count + " members";
        if (member_count >= 100) {
            if (member_count >= 1000000) {
                // Example: 1,500,000 / 1,000,000 = 1.5, which formats as "1.5M". Locale.US keeps
                // the decimal point a dot on every device locale.
                String format = String.format(Locale.US, "%.1fM", Arrays.copyOf(new Object[]{Double.valueOf(member_count / 1000000.0d)}, 1));
                str = format.replace(".0", "").concat(" members");
            } else if (member_count >= 1000) {
                String format2 = String.format(Locale.US, "%.1fK", Arrays.copyOf(new Object[]{Double.valueOf(member_count / 1000.0d)}, 1));
                str = format2.replace(".0", "").concat(" members");
            } else {
                str = String.valueOf(member_count).replace(".0", "").concat(" members");
            }
        }
        textView.setText(str);
        groupViewHolder.createdDate.setText(group.getFormattedCreatedDate());
        chip.setChipIconResource(group.is_public() ? 2131165423 : 2131165422);
        if (group.is_public()) {
            string = context.getString(2131820809);
        } else {
            string = context.getString(2131820805);
        }
        chip.setText(string);
        String profile_image = group.getProfile_image();
        // A null or empty path starts no network load; the row shows the default drawable instead.
        if (profile_image == null || profile_image.length() == 0) {
            profile_image = null;
        } else {
            if (profile_image.startsWith("/")) {
                profile_image = profile_image.substring(1);
            }
            profile_image = "https://www.groupsite.example/".concat(profile_image);
        }
        if (profile_image != null) {
            RequestOptions options = this.imageOptions;
            Glide.with(context).load(profile_image).apply(options).circleCrop().thumbnail(Glide.with(context).load(profile_image).apply(options).circleCrop().override(100, 100)).into(imageView);
        } else {
            imageView.setImageResource(2131165392);
        }
        // The value is -1 when no user id is stored. Edit and delete appear only when the group's
        // creator id equals the stored id.
        int i2 = context.getSharedPreferences("KenAppPrefs", 0).getInt("userId", -1);
        if (group.getCreated_by() == i2) {
            // 0 is View.VISIBLE and 8 is View.GONE. Both branches must set visibility, because a
            // recycled holder keeps whatever the previous row left.
            imageView3.setVisibility(0);
            imageView3.setOnClickListener(new GroupActionClickListener(this, group, 0));
            imageView2.setVisibility(0);
            imageView2.setOnClickListener(new GroupActionClickListener(this, group, 1));
        } else {
            imageView3.setVisibility(8);
            imageView2.setVisibility(8);
        }
        String whatsapp_link = group.getWhatsapp_link();
        // A link button is hidden when its link is null or empty. Its listener is still attached
        // below.
        materialButton2.setVisibility((whatsapp_link == null || whatsapp_link.length() == 0) ? 8 : 0);
        String telegram_link = group.getTelegram_link();
        materialButton.setVisibility((telegram_link == null || telegram_link.length() == 0) ? 8 : 0);
        materialButton2.setOnClickListener(new GroupLinkClickListener(group, context, 0));
        materialButton.setOnClickListener(new GroupLinkClickListener(group, context, 1));
        // The label set here is always overwritten by the block below, so a label change must be
        // made in both places. Only the listener chosen here takes effect.
        if (group.is_joined()) {
            materialButton3.setText(view.getContext().getString(2131820792));
            materialButton3.setIconResource(2131165416);
            materialButton3.setOnClickListener(new GroupActionClickListener(this, group, 2));
        } else {
            Context context2 = view.getContext();
            materialButton3.setText(context2.getString(2131820671));
            materialButton3.setIconResource(2131165399);
            materialButton3.setOnClickListener(new ActionClickListener(group, this, context2, 1));
        }
        Context context3 = view.getContext();
        // A join in progress disables the button, so taps are ignored until the flag clears and
        // the row is bound again.
        if (group.getJoinInProgress()) {
            materialButton3.setText(context3.getString(2131820672));
            materialButton3.setEnabled(false);
        } else if (group.is_joined()) {
            materialButton3.setText(context3.getString(2131820792));
            materialButton3.setEnabled(true);
        } else {
            materialButton3.setText(context3.getString(2131820671));
            materialButton3.setEnabled(true);
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131427404, viewGroup, false);
        return new GroupViewHolder(inflate);
    }

    @Override
    public final void onViewRecycled(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder) {
        GroupViewHolder holder = (GroupViewHolder) viewHolder;
        ImageView avatar = holder.avatar;
        Glide.with(holder.itemView.getContext()).clear(avatar);
        // Resetting to the default drawable keeps a reused row from showing the previous group's
        // image before its next bind.
        avatar.setImageResource(2131165392);
    }

    /**
     * Shows the amount f inside a formatted string. Long-pressing the underlined text runs
     * LongClickListener. The positive button goes through AccountNavigationListener, and the
     * negative button has no listener.
     */
    public final void showAmountDialog(Context context, float f) {
        View inflate = LayoutInflater.from(context).inflate(2131427392, null);
        TextView textView = (TextView) inflate.findViewById(2131231271);
        TextView textView2 = (TextView) inflate.findViewById(2131230810);
        // 8 is Paint.UNDERLINE_TEXT_FLAG
        textView.setPaintFlags(textView.getPaintFlags() | 8);
        textView2.setText(context.getString(2131820576, Float.valueOf(f)));
        textView.setOnLongClickListener(new LongClickListener(0, context, textView));
        L.k_2 alertDialogBuilder = new L.k_2(context);
        ((g.b_2) alertDialogBuilder.c).d = context.getString(2131820719);
        g.b_2 alertParams = (g.b_2) alertDialogBuilder.c;
        alertParams.q = inflate;
        alertDialogBuilder.f(context.getString(2131820642), new AccountNavigationListener(context, 0));
        alertDialogBuilder.e(context.getString(2131820606), null);
        alertDialogBuilder.g();
    }
}
