package app.ui3;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import com.mimeno.ChatBoxActivity;
import com.mimeno.ImageViewerActivity;
import com.mimeno.models.Story;
import com.mimeno.models.User;

import kotlin.jvm.functions.Function1;

import app.ui4.InviteStoryAdapter;
import app.ui4.VideoViewHolder;

/**
 * Click listener of several list rows, told apart by kind (first and second objects as the callers
 * pass them):
 * 3 (InviteStoryAdapter, User): the second button of a contact who already uses the app, handed to
 * the adapter's second handler;
 * 5 (HorizontalUserAdapter, its row holder): the row's user to the adapter's message handler (opens the chat);
 * 6 (MessageAdapter, its row holder): while messages are selected, a tap toggles the row's message;
 * 8 (RecentChatAdapter, RecentChat): the chat to the adapter's handler (opens it);
 * 7 (view holder, image url) and 9 (Context, Story): the picture full screen in ImageViewerActivity;
 * 10 (User, Context): the author's chat;
 * 11 (VideoViewHolder, InviteStoryAdapter): play or pause the story video (one playing at a time).
 * 4 (GroupChatAdapter, User): the group chat's sender row, the sender's chat.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        switch (kind) {
            case 3: {
                InviteStoryAdapter adapter = (InviteStoryAdapter) first;
                ((Function1) adapter.stories).invoke(second);
                return;
            }
            case 5: {
                app.ui4.HorizontalUserAdapter adapter = (app.ui4.HorizontalUserAdapter) first;
                int position = ((androidx.recyclerview.widget.RecyclerView.ViewHolder) second).getBindingAdapterPosition();
                if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                    adapter.onMessageClick.invoke(adapter.getCurrentList().get(position));
                }
                return;
            }
            case 6: {
                app.ui4.MessageAdapter adapter = (app.ui4.MessageAdapter) first;
                int position = ((androidx.recyclerview.widget.RecyclerView.ViewHolder) second).getBindingAdapterPosition();
                if (!adapter.selectedMessages.isEmpty() && position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                    adapter.toggleSelection(((app.ui4.MessageItem) adapter.messages.get(position)).message);
                }
                return;
            }
            case 7: {
                openImage(context, (String) second);
                return;
            }
            case 8: {
                ((app.ui4.RecentChatAdapter) first).host.invoke(second);
                return;
            }
            case 9: {
                openImage((Context) first, ((Story) second).getMediaUrl());
                return;
            }
            case 4: {
                openChat((User) second, ((app.ui4.GroupChatAdapter) first).activity);
                return;
            }
            case 10: {
                openChat((User) first, (Context) second);
                return;
            }
            case 11: {
                VideoViewHolder holder = (VideoViewHolder) first;
                InviteStoryAdapter adapter = (InviteStoryAdapter) second;
                VideoView video = holder.videoView;
                if (video.isPlaying()) {
                    video.pause();
                    adapter.activeView = null;
                } else {
                    if (adapter.activeView instanceof VideoView && adapter.activeView != video) {
                        ((VideoView) adapter.activeView).pause();
                    }
                    video.start();
                    adapter.activeView = video;
                }
                return;
            }
            default:
                return;
        }
    }

    private static void openChat(User user, Context context) {
        if (user == null) {
            return;
        }
        Intent intent = new Intent(context, ChatBoxActivity.class);
        intent.putExtra("chatUserId", user.getId());
        intent.putExtra("chatUserName", user.getName());
        intent.putExtra("chatUserImage", user.getProfilePictureUrl());
        intent.putExtra("chatUserVerified", user.isVerified());
        context.startActivity(intent);
    }

    private static void openImage(Context context, String url) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra("imageUrl", url);
        context.startActivity(intent);
    }
}
