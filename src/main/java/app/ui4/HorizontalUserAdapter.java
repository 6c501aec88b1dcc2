/*
 * Shows a list of User items as rows, diffing updates by user id and equals() through the shared
 * item callback. onCreateViewHolder inflates the row layout into a UserViewHolder, which also
 * hooks the whole-row click to this adapter. onBindViewHolder then fills the name, verified badge,
 * avatar and online or last-seen status, plus a follow button for verified users only. Clicking
 * that button goes to UserActionListener, which flips the user's follow flag, restyles the button
 * and calls onProfileClick.
 */
package app.ui4;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.mimeno.R;
import com.mimeno.models.User;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.MainEventHandler;
import kotlin.jvm.internal.Intrinsics;

public class HorizontalUserAdapter extends ListAdapter {
    /**
     * Kind 0 makes the callback cast both items to User, and this one static instance serves every
     * adapter.
     */
    public static final ItemDiffCallback USER_DIFF_CALLBACK = new ItemDiffCallback(0);

    public final MainEventHandler onMessageClick;
    public final MainEventHandler onProfileClick;

    public HorizontalUserAdapter(MainEventHandler onMessageClick, MainEventHandler onProfileClick) {
        super(USER_DIFF_CALLBACK);
        this.onProfileClick = onProfileClick;
        this.onMessageClick = onMessageClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        UserViewHolder holder = (UserViewHolder) viewHolder;
        ImageView avatarView = holder.avatarView;
        TextView statusView = holder.statusView;
        MaterialButton followButton = holder.followButton;
        // The item at that position is cast to User. Any other type throws here.
        User user = (User) getCurrentList().get(position);
        Context context = holder.itemView.getContext();
        
        holder.nameView.setText(user.getName());
        // GONE rather than INVISIBLE, so an unverified name leaves no empty space where the badge
        // would be.
        holder.verifiedIcon.setVisibility(user.isVerified() ? View.VISIBLE : View.GONE);

        // The profile drawable shows while the image loads and again if the load fails.
        com.bumptech.glide.request.RequestOptions error = new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.drawable.profile).error(R.drawable.profile);
        Intrinsics.checkNotNullExpressionValue(error, "error(...)");
        try {
            com.bumptech.glide.Glide.with(context)
                .load(user.getProfilePictureUrl())
                .apply(error)
                .into(avatarView);
        } catch (Exception e) {
            // Exceptions thrown while starting the request land here, and the row then shows the
            // profile drawable instead of the avatar.
            android.util.Log.e("HorizontalUserAdapter", "Glide load error", e);
            avatarView.setImageResource(R.drawable.profile);
        }
        String statusText;
        if (user.isOnline()) {
            statusView.setText("Online");
            statusView.setTextColor(context.getColor(R.color.userListOnlineStatus));
        } else {
            // A 60000 ms resolution rounds to whole minutes, so a timestamp five minutes old
            // yields "last seen 5 minutes ago".
            String relativeTime = android.text.format.DateUtils.getRelativeTimeSpanString(user.getLastSeenTimestamp(), System.currentTimeMillis(), 60000).toString();
            statusText = relativeTime != null 
                ? "last seen " + relativeTime 
                : "last seen unknown";
            statusView.setText(statusText);
            statusView.setTextColor(context.getColor(R.color.userListOfflineStatus));
        }
        // Set up follow button for verified users
        if (user.isVerified()) {
            followButton.setVisibility(View.VISIBLE);
            followButton.setText(user.isFollowed() ? "Following" : "Follow");
            // Uses the same labels and tints as the click handler's toggle, so a rebind shows the
            // same state the click showed.
            followButton.setBackgroundTintList(ColorStateList.valueOf(
                user.isFollowed() ? context.getColor(R.color.colorPrimaryDark) : context.getColor(R.color.colorAccent)
            ));
            // A fresh listener on each bind captures this user and this holder, so a recycled row
            // never toggles the previous user.
            followButton.setOnClickListener(new UserActionListener(user, holder, context, this));
        } else {
            followButton.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horizontal_user, parent, false);
        Intrinsics.checkNotNull(view);
        return new UserViewHolder(this, view);
    }
}
