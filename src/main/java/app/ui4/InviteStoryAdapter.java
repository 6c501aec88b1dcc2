/*
 * Drives a RecyclerView in one of two modes, set by the constructor used. Mode 0 lists users to
 * invite, with invite and reject buttons and a selection checkbox backed by a set of selected
 * users. Mode 1 shows stories (video, image or text), each with its author's name, avatar,
 * verified badge and a relative "time ago" label. The same untyped fields hold different things in
 * each mode, so each method casts them according to mode. GroupDiffCallback mode 2 reads the
 * stories field as the old list.
 */
package app.ui4;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import app.ui3.ActionClickListener;
import app.ui3.FriendsActionHandler;
import app.ui3.MediaCompletionListener;
import app.ui3.VideoErrorListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.mimeno.R;
import com.mimeno.models.Story;
import com.mimeno.models.User;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import androidx.recyclerview.widget.RecyclerView;

public final class InviteStoryAdapter extends RecyclerView.Adapter {

    /**
     * 0 = invite list (item_user layout), 1 = story feed (item_story_u layout).
     */
    public final int mode;
    /**
     * Mode 0: the user list passed in. Mode 1: a map from a user-id string to its User, used to
     * resolve story authors.
     */
    public final Object data;
    /**
     * Mode 0: a FriendsActionHandler. Mode 1: the signed-in user's profile picture URL, used for
     * that user's own stories.
     */
    public final Object extra;
    /**
     * Mode 1: the List of Story items being shown. It starts as an empty list, so getItemCount
     * returns 0 until it is reassigned.
     */
    public Object stories;

    /**
     * Mode 0: a mutable copy of the users, indexed by position. Mode 1: the signed-in user's id
     * string, compared with each story's author.
     */
    public Serializable items;

    /**
     * Mode 0: a LinkedHashSet of selected users. Mode 1: the VideoView that is playing, or null;
     * the mode-1 constructor leaves it null.
     */
    public Object activeView;

    /**
     * Adapter for the list of users to invite.
     * @param data
     * @param extra
     * @param stories
     */
    public InviteStoryAdapter(ArrayList<User> data, FriendsActionHandler extra, FriendsActionHandler stories) {
        this.mode=0;
        this.data = data;
        this.extra = extra;
        this.stories=stories;
        // Copying into a new list means later changes to items leave the caller's list unchanged.
        this.items = (Serializable) kotlin.collections.CollectionsKt.toMutableList(data);
        this.activeView = new LinkedHashSet();
    }

    /**
     * Adapter for the list of stories.
     */
    public InviteStoryAdapter(LinkedHashMap<String, User> data, String extra, String stories) {
        this.mode=1;
        this.data = data;
        this.items = extra;
        this.extra=stories;
        this.stories = kotlin.collections.EmptyList.INSTANCE;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored; the layout and holder depend only on mode.
        if(mode==1){

                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View itemView = inflater.inflate(R.layout.item_story_u, parent, false);
                return new VideoViewHolder(this, itemView);

        }else{
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.item_user, parent, false);
            return new FriendViewHolder(this, itemView);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(mode==1){
            VideoViewHolder storyHolder = (VideoViewHolder) holder;
            Story story= (Story) ((List)stories).get(position);

            ImageView authorAvatar = storyHolder.authorAvatar;
            ImageView verifiedIcon = storyHolder.verifiedIcon;
            TextView authorName = storyHolder.authorName;
            InviteStoryAdapter inviteStoryAdapter = storyHolder.adapter;

            User user;
            String currentUserId;
            Context context;
            String type;

                context = storyHolder.itemView.getContext();

                // Holders are recycled, so every content view is hidden first; otherwise an image
                // from a previous story could stay visible on a text story.
                storyHolder.storyImage.setVisibility(View.GONE);
                storyHolder.videoView.setVisibility(View.GONE);
                storyHolder.storyText.setVisibility(View.GONE);
                storyHolder.captionText.setVisibility(View.GONE);
                storyHolder.timeAgoText.setVisibility(View.VISIBLE);

                // Stops any video left playing from the previous story bound to this holder.
                if ( storyHolder.videoView.isPlaying()) {
                    storyHolder.videoView.stopPlayback();
                }

                type = story.getType();
                if (type != null) {
                    String imageCaption;
                    // A hash match is confirmed with equals before a case runs; a null or unknown
                    // type leaves all content hidden and shows only the time label.
                    switch (type.hashCode()) {
                        case 112202875:

                            if (type.equals("video")) {
                                storyHolder.videoView.setVisibility(View.VISIBLE);


                                String localPath = story.getLocalMediaPath();
                                // The local file path is preferred and the remote URL used as a
                                // fallback; if both are null, the video view is visible but gets
                                // no URI or listeners.
                                if (localPath != null || (localPath = story.getMediaUrl()) != null) {

                                    Uri uri = Uri.parse(localPath);
                                    storyHolder.videoView.setVideoURI(uri);


                                    storyHolder.videoView.setOnPreparedListener(new VideoPreparedListener(storyHolder, inviteStoryAdapter));
                                    storyHolder.videoView.setOnCompletionListener(new MediaCompletionListener(1, storyHolder));
                                    storyHolder.videoView.setOnClickListener(new ActionClickListener(11, storyHolder, inviteStoryAdapter));
                                    storyHolder.videoView.setOnErrorListener(new VideoErrorListener(1));

                                }


                                imageCaption = story.getContent();
                                if (imageCaption != null && !kotlin.text.StringsKt.isBlank(imageCaption)) {
                                    storyHolder.captionText.setVisibility(View.VISIBLE);
                                    storyHolder.captionText.setText(imageCaption);
                                }
                            }
                            break;
                        case 100313435:
                            if (type.equals("image")) {
                                storyHolder.storyImage.setVisibility(View.VISIBLE);
                                ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(story.getMediaUrl()).placeholder(2131165397)).error(2131165387)).into(storyHolder.storyImage);


                                imageCaption = story.getContent();
                                if (imageCaption != null && !kotlin.text.StringsKt.isBlank(imageCaption)) {
                                    storyHolder.captionText.setVisibility(View.VISIBLE);
                                    storyHolder.captionText.setText(imageCaption);
                                }


                                storyHolder.storyImage.setOnClickListener(new ActionClickListener(9, context, story));
                            }
                            break;
                        case 3556653:
                            if (type.equals("text")) {
                                storyHolder.storyText.setVisibility(View.VISIBLE);
                                imageCaption = story.getContent();
                                storyHolder.storyText.setText( imageCaption != null ? imageCaption : "");
                            }
                            break;

                        default:
                            break;
                    }

                }

                // The author id is turned into a string because the user map is keyed by strings.
                String userIdStr = String.valueOf(story.getUserId());

                user = (User) ((LinkedHashMap)inviteStoryAdapter.data).get(userIdStr);


                currentUserId = (String) inviteStoryAdapter.items;

                String userName;
                // The signed-in user's own stories show "You"; otherwise the map's name is used,
                // falling back to "User 17" for author 17 when the user or its name is missing.
                if (Objects.equals(currentUserId, String.valueOf(story.getUserId()))) {
                    userName = "You";
                } else if (user != null) {
                    userName = user.getName();
                    if (userName == null) {
                        userName = "User " + userIdStr;
                    }
                } else {
                    userName = "User " + userIdStr;
                }

                authorName.setText(userName);

                verifiedIcon.setVisibility(user != null && user.isVerified() ? View.VISIBLE : View.GONE);

                // The signed-in user's avatar comes from the adapter's stored URL; other authors
                // use their own URL, and a null URL falls back to the bundled user drawable.
                Object picUrl = Objects.equals(currentUserId, String.valueOf(story.getUserId()))
                        ? (String) inviteStoryAdapter.extra
                        : (user != null ? user.getProfilePictureUrl() : null);

                Object placeholder = picUrl != null ? picUrl : R.drawable.user;
                ((RequestBuilder) Glide.with(context)
                        .as(Drawable.class).load(placeholder)
                        .circleCrop())
                        .into(authorAvatar);

                String createdTime = story.getCreatedAt();
                String timeAgo = "";
                if (createdTime != null && createdTime.length() != 0) {
                    try {
                        // Parses ISO-8601 UTC timestamps with milliseconds and a literal Z; a
                        // missing or empty time, or a parse failure, leaves the label empty.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
                        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

                        Date createdDate = sdf.parse(createdTime);
                        if (createdDate != null) {
                            Date now = new Date();
                            long diffMillis = now.getTime() - createdDate.getTime();
                            // A creation time in the future (negative difference) also shows "just
                            // now".
                            if (diffMillis >= 0) {
                                long seconds = TimeUnit.MILLISECONDS.toSeconds(diffMillis);
                                long minutes = TimeUnit.MILLISECONDS.toMinutes(diffMillis);
                                long hours = TimeUnit.MILLISECONDS.toHours(diffMillis);
                                long days = TimeUnit.MILLISECONDS.toDays(diffMillis);

                                if (seconds < 60) {
                                    timeAgo = "just now";
                                } else if (minutes < 60) {
                                    timeAgo = minutes + " minutes ago";
                                } else if (hours < 24) {
                                    // Example: 90 minutes gives hours 1 and remaining 30, so "1 h
                                    // 30 m ago"; exactly 120 minutes gives remaining 0, so "2
                                    // hours ago"; 30 hours gives days 1, so "1 day ago".
                                    long remainingMinutes = minutes - (hours * 60);
                                    timeAgo = remainingMinutes > 0
                                            ? hours + " h " + remainingMinutes + " m ago"
                                            : hours + " hours ago";
                                } else if (days == 1) {
                                    timeAgo = "1 day ago";
                                } else {
                                    timeAgo = days + " days ago";
                                }
                            } else {
                                timeAgo = "just now";
                            }
                        } else {
                            timeAgo = "";
                        }
                    } catch (Exception e) {
                        timeAgo = "";
                    }
                }

                storyHolder.timeAgoText.setText(timeAgo);


                // One listener serves the avatar, name and badge; the user it receives may be null
                // when the author is not in the map.
                ActionClickListener sharedListener = new ActionClickListener(10, user, context);


                authorAvatar.setOnClickListener(sharedListener);

                authorName.setOnClickListener(sharedListener);
                verifiedIcon.setOnClickListener(sharedListener);


        }else {
        FriendViewHolder friendHolder = (FriendViewHolder) holder;
        User user = (User) ((ArrayList)items).get(position);

        // Selection is checked with contains, so it depends on how User defines equality.
        boolean isSelected = ((LinkedHashSet) activeView).contains(user);

        InviteStoryAdapter owner = friendHolder.owner;
        CompoundButton selectBox = friendHolder.selectBox;
        View rejectButton = friendHolder.rejectButton;
        View itemView = friendHolder.itemView;
        Button inviteButton = friendHolder.inviteButton;

                friendHolder.nameText.setText(user.getName());
                friendHolder.phoneText.setText(user.getPhone());

                boolean isVerified = user.isVerified();
                friendHolder.badge.setVisibility(isVerified ? View.VISIBLE : View.GONE);
                ((RequestBuilder)((RequestBuilder)Glide.with(itemView.getContext())
                        .load(user.getProfilePictureUrl())
                        .placeholder(R.drawable.user))
                        .circleCrop()).into(friendHolder.avatar);
                // A user counts as invited when online or with any positive last-seen time. Such a
                // user gets a disabled grey "Invited" button and a visible reject button.
                boolean isInvited = user.isOnline() || user.getLastSeenTimestamp() > 0L;
                if (!isInvited) {
                    inviteButton.setText("Invite");
                    inviteButton.setEnabled(true);
                    inviteButton.setBackgroundColor(itemView.getContext().getColor(R.color.purple_500));

                    rejectButton.setVisibility(View.GONE);
                } else {

                    inviteButton.setText("Invited");
                    inviteButton.setEnabled(false);
                    inviteButton.setBackgroundColor(itemView.getContext().getColor(R.color.gray));

                    rejectButton.setVisibility(View.VISIBLE);
                    rejectButton.setOnClickListener(new ActionClickListener(3, owner, user));

                }

                // The invite button gets a listener in both states, even though it is disabled
                // when the user is invited.
                inviteButton.setOnClickListener(new app.ui4.ActionClickListener(friendHolder, owner, user, 0));
                // The old listener is removed before setChecked, so restoring a recycled row's
                // checked state does not fire a listener for the wrong user.
                selectBox.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) null);

                selectBox.setChecked(isSelected);
                // The new listener is attached only after the state is set, so it reacts only to
                // the user's own taps.
                selectBox.setOnCheckedChangeListener(new UserCheckListener(owner, user));

        }
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Only story holders need cleanup; invite rows hold no playback.
        if (mode==1) {
            VideoViewHolder storyHolder = (VideoViewHolder) holder;
            InviteStoryAdapter owner=storyHolder.adapter;
            if (storyHolder.videoView.isPlaying()) {
                storyHolder.videoView.stopPlayback();
            }
            // If the recycled holder's video is the one marked active, the reference is cleared so
            // the adapter no longer points at a reused view.
            if (Objects.equals((VideoView) owner.activeView, storyHolder.videoView)) {
                owner.activeView = null;
            }

        }

    }

    @Override
    public final int getItemCount() {
        // Mode 1 counts the stories; mode 0 counts the copied user list.
        return mode==1?((List)this.stories).size(): ((ArrayList)this.items).size();
    }
}
