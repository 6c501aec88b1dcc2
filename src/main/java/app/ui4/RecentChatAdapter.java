/*
 * Binds the rows of a recent-chats list held by a ListAdapter, which diffs each submitted list
 * with DIFF_CALLBACK. Each row shows a name, a last-message preview, a time, an unread count,
 * badges and an avatar loaded with Glide. Typing state is kept apart from the list in typingChats,
 * keyed by chat id. setTyping records it and rebinds only the matching one-to-one chat row, and
 * binding reads it to replace the preview with a colored "Typing..." line. When the current user
 * sent the last message, the preview gains a colored delivery-status prefix.
 */
package app.ui4;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.mimeno.models.ChatType;
import com.mimeno.models.RecentChat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import app.ui3.ActionClickListener;
import app.ui3.MainEventHandler;

public final class RecentChatAdapter extends ListAdapter {
    public final MainEventHandler host;
    public final String currentUserId;
    /**
     * Maps chatId to its typing flag; an absent entry reads as not typing, and an entry stays
     * after its flag turns false.
     */
    public final LinkedHashMap typingChats = new LinkedHashMap();
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(2);


    public RecentChatAdapter(MainEventHandler host, String currentUserId){
        super(DIFF_CALLBACK);
        this.host = host;
        this.currentUserId = currentUserId;

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RecentChatViewHolder vh = (RecentChatViewHolder) holder;
        View itemView = vh.itemView;

        // Rows are read by position from getCurrentList(), the list that setTyping also searches.
        RecentChat chat = (RecentChat) this.getCurrentList().get(position);

        // An empty name shows as Unknown.
        vh.nameText.setText(chat.getName().length() == 0  ? "Unknown" : chat.getName());

        SpannableString styledText;
        // Only one-to-one chats can show typing or a status prefix; group chats always show the
        // raw last message.
        if (chat.getType() == ChatType.USER) {
            Boolean isTyping = (Boolean) this.typingChats.get(chat.getChatId());
            if (isTyping != null ? isTyping : false) {
                styledText = new SpannableString("Typing...");

                int color = itemView.getContext().getColor(2131035080);

                styledText.setSpan(

                        new ForegroundColorSpan(color),

                        0,
                        styledText.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else {
                CharSequence previewText;
                Integer lastMessageSenderId = chat.getLastMessageSenderId() ;
                // The sender id is turned into a string to compare with currentUserId, and a null
                // sender never matches.
                if (Objects.equals(lastMessageSenderId != null ? String.valueOf(lastMessageSenderId.intValue()) : null, this.currentUserId)) {
                    String prefix;
                    String lastMessageStatus =  chat.getLastMessageStatus();

                    // A null status becomes the empty string so the switch cannot throw, and it
                    // gets no prefix. Delivered and read share the double check and differ only by
                    // the color set below.
                    switch (lastMessageStatus != null ? lastMessageStatus : "") {

                        case "sent":
                            prefix = "\u2713 ";

                            break;
                        case "delivered":

                            prefix = "\u2713\u2713 ";

                            break;
                        case "read":

                            prefix = "\u2713\u2713 ";

                            break;
                        case "pending":

                            prefix = "⏳ ";

                            break;
                        case "failed":

                            prefix = "❌ ";

                            break;
                        default:

                            prefix = "";

                            break;
                    }

                   previewText = prefix + chat.getLastMessage();
                    styledText = new SpannableString(previewText);

                    String colorStatus =  chat.getLastMessageStatus();

                    if (colorStatus != null) {
                        int color;

                        // Only the prefix is colored, from 0 to prefix.length(): for a read
                        // message "✓✓ hi" the first three characters change color.
                        switch (colorStatus) {
                            case "failed":
                                color = itemView.getContext().getColor(2131035080);

                                styledText.setSpan(new ForegroundColorSpan(color), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                break;
                            case "read":
                                color =  itemView.getContext().getColor(2131034146);

                                styledText.setSpan(new ForegroundColorSpan(color), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                break;
                            case "pending":
                            case "delivered":
                            case "sent":
                                color = itemView.getContext().getColor(2131034226);

                                styledText.setSpan(new ForegroundColorSpan(color), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    styledText = new SpannableString(chat.getLastMessage());
                }
            }
        } else {
            styledText = new SpannableString(chat.getLastMessage());
        }

        vh.lastMessageText.setText(styledText);
        vh.verifiedIcon.setVisibility(chat.isVerified() ? View.VISIBLE : View.GONE);
        vh.onlineIndicator.setVisibility(chat.isOnline() ? View.VISIBLE : View.GONE);

        TextView unreadText = vh.unreadText;
        // The count text is set even when hidden, so a recycled row always holds the current
        // value.
        unreadText.setVisibility(chat.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        unreadText.setText(String.valueOf(chat.getUnreadCount()));

        TextView timeText = vh.timeText;
        // A new formatter is built on each bind, with the same pattern as
        // MessageAdapter.TIME_FORMAT.
        SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.getDefault());

        Date date = new Date(chat.getTimestamp());
        timeText.setText(format.format(date));

        String imageUrl;
        switch ( chat.getType()) {

            case USER:

                imageUrl = chat.getImageUrl();
                break;
            case GROUP:
                String groupImagePath = chat.getImageUrl();
                // Group images are stored as paths: leading slashes are stripped and the rest is
                // appended to a fixed host, so "/g/7.png" becomes host plus "g/7.png". A null path
                // stays null, and Glide then shows the image set as both placeholder and error.
                imageUrl = groupImagePath != null ? "https://www.chatapp.example/" + kotlin.text.StringsKt.trimStart(groupImagePath, new char[]{'/'}) : null;



                break;

            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }

        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(itemView.getContext())

                .load(imageUrl)

                .placeholder(2131165439)).error(2131165439)).centerCrop()).into(vh.avatar);



        // Listeners are replaced on every bind so a recycled row acts on its current chat and
        // image URL.
        vh.avatar.setOnClickListener(new ActionClickListener(7, vh, imageUrl));
        itemView.setOnClickListener(new ActionClickListener(8, this, chat));
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // One layout serves every row, so viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131427400, parent, false);
        return new RecentChatViewHolder(view);
    }

    /**
     * Records the flag before the rebind so the bind reads it. Only a USER chat with this id is
     * refreshed; an id not in the current list is just stored.
     */
    public final void setTyping(String chatId, boolean isTyping) {
        this.typingChats.put(chatId, isTyping);


        int index = -1;


        ListIterator iterator = this.getCurrentList().listIterator();


        while (iterator.hasNext()) {

            int idx = iterator.nextIndex();

            RecentChat recentChat = (RecentChat)iterator.next();


            if (Objects.equals(recentChat.getChatId(), chatId) && recentChat.getType() == ChatType.USER) {
                index = idx;
                break;

            }

        }

        if (index != -1) {

            this.notifyItemChanged(index);
        }
    }
}
