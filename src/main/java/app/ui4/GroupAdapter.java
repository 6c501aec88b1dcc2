/*
 * Binds a list of Group records to group cards in a RecyclerView. onCreateViewHolder inflates a
 * card and wraps it in a GroupViewHolder, and onBindViewHolder fills every view from the group at
 * that position. The card shows owner-only edit and delete icons, link buttons, and a join button
 * whose state follows the group's joined and in-progress flags. Clicks are handed to small
 * listener objects that capture the adapter, the group and a kind number. onViewRecycled cancels
 * the avatar load so a reused card never shows a late image, and showAmountDialog builds a dialog
 * from any given context.
 */
package app.ui4;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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

public final class GroupAdapter extends RecyclerView.Adapter {
    public GroupFetchCallback clickListener;
    public final GroupActivity activity;
    /**
     * Raw list of Group objects, read by position and cast in onBindViewHolder; its size is the
     * item count.
     */
    public ArrayList groups;
    /**
     * Built once and shared by every avatar request: one drawable id serves as both placeholder
     * and error image, disk caching is off and the memory cache stays on.
     */
    public final RequestOptions imageOptions;

    public GroupAdapter(ArrayList<Group> arrayList, GroupActivity groupActivity) {
        this.groups = arrayList;
        this.activity = groupActivity;
        this.imageOptions = new RequestOptions().placeholder(2131165392).error(2131165392).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false);
    }

    @Override
    public int getItemCount() {
        return this.groups.size();
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {
        String visibilityLabel;
        GroupViewHolder groupViewHolder = (GroupViewHolder) viewHolder;
        MaterialButton telegramButton = groupViewHolder.telegramButton;
        MaterialButton whatsappButton = groupViewHolder.whatsappButton;
        ImageView avatar = groupViewHolder.avatar;
        Chip visibilityChip = groupViewHolder.visibilityChip;
        MaterialButton joinButton = groupViewHolder.joinButton;
        ImageView deleteButton = groupViewHolder.deleteButton;
        ImageView editButton = groupViewHolder.editButton;
        Group group = (Group) this.groups.get(position);
        View view = groupViewHolder.itemView;
        Context context = view.getContext();
        Log.d("GroupAdapter", "Binding group: " + group.getName());
        groupViewHolder.name.setText(group.getName());
        groupViewHolder.description.setText(group.getDescription());
        int member_count = group.getMember_count();
        TextView memberCountView = groupViewHolder.memberCount;
        // Below 100 the count is shown as it is; larger counts are abbreviated (e.g. 1.5K, 2M)
        String memberLabel = member_count + " members";
        if (member_count >= 100) {
            if (member_count >= 1000000) {
                String format = String.format(Locale.US, "%.1fM", Arrays.copyOf(new Object[]{Double.valueOf(member_count / 1000000.0d)}, 1));
                memberLabel = format.replace(".0", "").concat(" members");
            } else if (member_count >= 1000) {
                // For example 12,000 formats as 12.0K and the replace strips the .0 to give 12K
                // members, while 12,345 gives 12.3K members.
                String format2 = String.format(Locale.US, "%.1fK", Arrays.copyOf(new Object[]{Double.valueOf(member_count / 1000.0d)}, 1));
                memberLabel = format2.replace(".0", "").concat(" members");
            } else {
                // For 100 to 999 the integer string holds no decimal point, so the replace changes
                // nothing and the label equals the default one.
                memberLabel = String.valueOf(member_count).replace(".0", "").concat(" members");
            }
        }
        memberCountView.setText(memberLabel);
        groupViewHolder.createdDate.setText(group.getFormattedCreatedDate());
        // Icon and text are both picked from is_public, so a recycled chip never keeps the other
        // state.
        visibilityChip.setChipIconResource(group.is_public() ? 2131165423 : 2131165422);
        if (group.is_public()) {
            visibilityLabel = context.getString(2131820809);
        } else {
            visibilityLabel = context.getString(2131820805);
        }
        visibilityChip.setText(visibilityLabel);
        String profileImage = group.getProfile_image();
        if (profileImage == null || profileImage.length() == 0) {
            profileImage = null;
        } else {
            // A leading slash is dropped so the path joins the fixed base address without a
            // doubled slash; /img/a.png becomes the base followed by img/a.png.
            if (profileImage.startsWith("/")) {
                profileImage = profileImage.substring(1);
            }
            profileImage = "https://www.groupsite.example/".concat(profileImage);
        }
        if (profileImage != null) {
            RequestOptions options = this.imageOptions;
            // The thumbnail request loads the same address cropped to a 100 by 100 circle and is
            // shown until the full-size circle-cropped image arrives; both use the shared options.
            Glide.with(context).load(profileImage).apply(options).circleCrop().thumbnail(Glide.with(context).load(profileImage).apply(options).circleCrop().override(100, 100)).into(avatar);
        } else {
            // With no image path the default drawable is set directly, replacing anything a
            // recycled holder still shows.
            avatar.setImageResource(2131165392);
        }
        // The current user id is read from shared preferences and defaults to -1 when none is
        // stored, so without a stored id the owner icons appear only for a group whose creator id
        // is -1.
        int userId = context.getSharedPreferences("KenAppPrefs", 0).getInt("userId", -1);
        if (group.getCreated_by() == userId) {
            // Both branches must set visibility, because a recycled holder keeps whatever the
            // previous row left.
            editButton.setVisibility(View.VISIBLE);
            // GroupActionClickListener kind 0 goes on the edit icon and kind 1 on the delete icon;
            // each listener keeps this adapter and the group.
            editButton.setOnClickListener(new GroupActionClickListener(this, group, 0));
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(new GroupActionClickListener(this, group, 1));
        } else {
            editButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }
        String whatsappLink = group.getWhatsapp_link();
        whatsappButton.setVisibility((whatsappLink == null || whatsappLink.length() == 0) ? View.GONE : View.VISIBLE);
        String telegramLink = group.getTelegram_link();
        telegramButton.setVisibility((telegramLink == null || telegramLink.length() == 0) ? View.GONE : View.VISIBLE);
        // Both link listeners are attached even when a button is hidden; kind 0 goes with
        // whatsappButton and kind 1 with telegramButton.
        whatsappButton.setOnClickListener(new GroupLinkClickListener(group, context, 0));
        telegramButton.setOnClickListener(new GroupLinkClickListener(group, context, 1));
        // Text, icon and listener are picked from is_joined here; the block below then sets the
        // text again along with the enabled state.
        if (group.is_joined()) {
            joinButton.setText(view.getContext().getString(2131820792));
            joinButton.setIconResource(2131165416);
            joinButton.setOnClickListener(new GroupActionClickListener(this, group, 2));
        } else {
            Context context2 = view.getContext();
            joinButton.setText(context2.getString(2131820671));
            joinButton.setIconResource(2131165399);
            joinButton.setOnClickListener(new ActionClickListener(group, this, context2, 1));
        }
        // An in-progress join overrides the text and disables the button; every branch sets the
        // enabled state so a recycled button does not stay disabled.
        Context context3 = view.getContext();
        if (group.getJoinInProgress()) {
            joinButton.setText(context3.getString(2131820672));
            joinButton.setEnabled(false);
        } else if (group.is_joined()) {
            joinButton.setText(context3.getString(2131820792));
            joinButton.setEnabled(true);
        } else {
            joinButton.setText(context3.getString(2131820671));
            joinButton.setEnabled(true);
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent lets the layout parameters resolve, while attachToRoot false leaves
        // attaching the row to RecyclerView.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131427404, viewGroup, false);
        return new GroupViewHolder(inflate);
    }

    @Override
    public final void onViewRecycled(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder) {
        GroupViewHolder holder = (GroupViewHolder) viewHolder;
        ImageView avatar = holder.avatar;
        // Clearing cancels any pending Glide load for this ImageView so it cannot land on the row
        // after reuse; the default drawable then fills the gap.
        Glide.with(holder.itemView.getContext()).clear(avatar);
        avatar.setImageResource(2131165392);
    }

    /**
     * Shows the given amount inside a formatted string. Long-pressing the underlined text runs
     * LongClickListener. The positive button goes through AccountNavigationListener, and the
     * negative button has no listener.
     */
    public final void showAmountDialog(Context context, float amount) {
        View inflate = LayoutInflater.from(context).inflate(2131427392, null);
        TextView mpesaNumberText = (TextView) inflate.findViewById(2131231271);
        TextView amountText = (TextView) inflate.findViewById(2131230810);
        // OR-ing in the underline flag keeps the paint flags already set on the view.
        mpesaNumberText.setPaintFlags(mpesaNumberText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        amountText.setText(context.getString(2131820576, Float.valueOf(amount)));
        mpesaNumberText.setOnLongClickListener(new LongClickListener(0, context, mpesaNumberText));
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(context.getString(2131820719));

        alertDialogBuilder.setView(inflate);
        alertDialogBuilder.setPositiveButton(context.getString(2131820642), new AccountNavigationListener(context, 0));
        alertDialogBuilder.setNegativeButton(context.getString(2131820606), null);
        alertDialogBuilder.show();
    }
}
