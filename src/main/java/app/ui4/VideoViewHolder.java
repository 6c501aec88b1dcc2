/*
 * Holds one story row: an image and a video view for the media, a story text and a caption, and
 * the author's avatar, name, verified icon and time label. The constructor looks up each view once
 * and checks that it exists, so a layout without one of them fails when the holder is created, not
 * later during binding. The adapter reference lets binding code reach the InviteStoryAdapter that
 * created this holder.
 */
package app.ui4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    /**
     * The view type value for this kind of row, 0.
     */
    public static final int VIEW_TYPE = 0;

    /**
     * The image view and videoView below are separate fields, so one row can hold either an image
     * or a video.
     */
    public final ImageView storyImage;

    public final VideoView videoView;

    public final TextView storyText;

    public final TextView captionText;

    public final ImageView authorAvatar;

    public final TextView authorName;

    public final ImageView verifiedIcon;

    public final TextView timeAgoText;

    /**
     * The adapter that created this holder, kept so row actions can reach its shared state.
     */
    public final InviteStoryAdapter adapter;

    public VideoViewHolder(InviteStoryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        View viewById = view.findViewById(2131231398);
        // Each null check throws at once with "findViewById(...)" in the message, before the cast,
        // if the layout has no view with that ID.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
        this.storyImage = (ImageView) viewById;
        View viewById2 = view.findViewById(2131231407);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(...)");
        this.videoView = (VideoView) viewById2;
        View viewById3 = view.findViewById(2131231403);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewById3, "findViewById(...)");
        this.storyText = (TextView) viewById3;
        View viewById4 = view.findViewById(2131231397);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewById4, "findViewById(...)");
        this.captionText = (TextView) viewById4;
        View viewById5 = view.findViewById(2131231401);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewById5, "findViewById(...)");
        this.authorAvatar = (ImageView) viewById5;
        View viewById6 = view.findViewById(2131231405);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewById6, "findViewById(...)");
        this.authorName = (TextView) viewById6;
        View viewById7 = view.findViewById(2131231406);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewById7, "findViewById(...)");
        this.verifiedIcon = (ImageView) viewById7;
        View viewById8 = view.findViewById(2131231404);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewById8, "findViewById(...)");
        // The last lookup sets the time label, so once the constructor returns every field of the
        // holder is set.
        this.timeAgoText = (TextView) viewById8;
    }

}
