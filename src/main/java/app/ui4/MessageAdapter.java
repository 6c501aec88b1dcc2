/*
 * Drives a chat screen's RecyclerView from one mutable list that mixes messages, day headers and
 * at most one typing indicator, and maps each kind to its own view type and holder. addMessage and
 * setTypingVisible edit that list and send the matching insert or remove notifications, so any
 * typing indicator stays after the messages. toggleSelection and removeSelectedMessages change
 * only the selectedMessages set, rebind the rows it touches and report the count to the listener.
 * A message with an attachment is read from a folder in the app's cache when the file is there.
 * Otherwise a remote URL is shown blurred and queued once, through loadingAttachments, for a
 * background download.
 */
package app.ui4;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;
import com.mimeno.models.Message;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.recyclerview.widget.RecyclerView;
import app.ui3.ChatUserStatusHandler;
import util.UiTask;

public final class MessageAdapter extends RecyclerView.Adapter {
    /**
     * Holds ChatItem values (MessageItem, DateHeader or TypingIndicator.INSTANCE); it is the list
     * the caller passed in, not a copy, so any outside edit needs its own notify call.
     */
    public final ArrayList messages;
    /**
     * Compared with String.valueOf of each message's sender id to choose the outgoing or incoming
     * layout.
     */
    public final String currentUserId;
    public final ChatUserStatusHandler listener;
    /**
     * TIME_FORMAT gives each message's clock time; DATE_FORMAT gives the header text for days
     * other than today and yesterday.
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("hh:mm a", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
    /**
     * Selection membership decides the highlight color at bind time, and its size is the number
     * the listener receives.
     */
    public final LinkedHashSet<Message> selectedMessages = new LinkedHashSet<>();
    /**
     * Runs attachment downloads one at a time, in the order they are queued.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * URLs already queued for download; each bind checks it, so a rebound row shows the progress
     * bar instead of queueing the same URL again.
     */
    public final LinkedHashSet loadingAttachments = new LinkedHashSet();

    public MessageAdapter(ArrayList messages, String currentUserId, ChatUserStatusHandler listener) {
        this.messages = messages;
        this.currentUserId = currentUserId;
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The item kind picks the branch; getItemViewType made the same choice when the holder was
        // created, so the holder casts below match.
        ChatItem item = (ChatItem) messages.get(position);
        if (item instanceof  MessageItem) {


            MessageViewHolder holder = (MessageViewHolder) viewHolder;
            MessageItem msg = ((MessageItem) item);
            Message message = msg.message;
            ImageView imageView = holder.imageView;
            View itemView = holder.itemView;


            TextView messageText = holder.messageText;
            TextView timeView = holder.timeView;

            Context context = itemView.getContext();

            Date date = new Date(message.getTimestamp());
            timeView.setText(TIME_FORMAT.format(date));

            View progressBar = holder.progressBar;
            ImageView statusIcon = holder.statusIcon;

            if (statusIcon != null) {
                // Each known delivery status maps to a fixed image resource; any other value falls
                // to 0, which leaves the icon without an image.
                int iconRes = 0;

                String status = message.getStatus();
                switch (status) {

                    case "sent":
                        iconRes = 2131165438;

                        break;
                    case "delivered":
                        iconRes = 2131165436;

                        break;
                    case "read":
                        iconRes = 2131165437;

                        break;
                    case "pending":
                        iconRes = 2131165377;

                        break;
                    case "failed":
                        iconRes = 2131165387;

                        break;

                    default:

                        iconRes = 0;

                        break;

                }

                statusIcon.setImageResource(iconRes);
            }

            // Kotlin trim strips leading and trailing whitespace before the text is shown.
            String text = kotlin.text.StringsKt.trim((CharSequence) message.getMessage()).toString();

            String attach = message.getAttachmentPath();
            // A null or empty path means a plain text message; any other value takes the
            // attachment branch.
            boolean isTextOnly = (attach == null || attach.length() == 0);

            // The attachment frame is looked up by id on each bind, and the null check covers a
            // layout without it.
            FrameLayout layer = itemView.findViewById(2131230821);
            if (layer != null) {
                layer.setVisibility(isTextOnly ? View.GONE : View.VISIBLE);
            }


            if (isTextOnly) {
                imageView.setVisibility(View.GONE);

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

                messageText.setVisibility(View.VISIBLE);
                linkify(messageText, text);


            } else {
                imageView.setVisibility(View.VISIBLE);

                String attachmentUrl = message.getAttachmentPath();

                if (attachmentUrl == null) return;

                // Prepare cache file
                File attachmentDir = new File(context.getCacheDir(), "attachments");
                // Created on demand; later binds find the folder already there.
                attachmentDir.mkdirs();

                Uri uri = attachmentUrl != null ? Uri.parse(attachmentUrl) : null;
                // The cache name is the URL's last path segment, so a URL ending in
                // /media/photo.jpg caches as photo.jpg; a URI with no segment falls back to
                // file_<id>.
                String fileName = uri != null ? uri.getLastPathSegment() : null;
                if (fileName == null) {
                    fileName = "file_" + message.getId();
                }

                File cachedFile = new File(attachmentDir, fileName);
                // A name whose canonical path leaves attachmentDir, such as "..", is replaced by
                // file_<id> so the file stays inside the folder.
                if (!isInsideDir(attachmentDir, cachedFile)) {
                    cachedFile = new File(attachmentDir, "file_" + message.getId());
                }

                if (progressBar != null) {
                    // The spinner mirrors loadingAttachments, so a recycled row shows it only for
                    // a URL that is still queued.
                    progressBar.setVisibility(loadingAttachments.contains(attachmentUrl) ? View.VISIBLE : View.GONE);
                }


                // CASE: remote URL & not cached yet
                if (!cachedFile.exists() && (attachmentUrl.startsWith("http://") || attachmentUrl.startsWith("https://"))) {


                    // While no cached copy exists, the remote image loads straight from the
                    // network with Glide's disk cache off, and it is blurred and dimmed to 0.7
                    // alpha as a preview.
                    RequestBuilder request = (RequestBuilder) Glide.with(imageView)
                            .load(attachmentUrl)
                            .diskCacheStrategy(DiskCacheStrategy.NONE);


                    request.apply(RequestOptions.bitmapTransform(new BlurTransformation()))
                            .into(imageView);
                    imageView.setAlpha(0.7f);

                    // The download is queued only the first time this URL is seen, so binding the
                    // row again does not start a second one.
                    if (!loadingAttachments.contains(attachmentUrl)) {
                        loadingAttachments.add(attachmentUrl);

                        // runOnUiThread needs an Activity; with any other context the UI step is
                        // skipped, and the download still runs with a null activity.
                        Activity activity = (context instanceof Activity) ? (Activity) context : null;

                        if (activity != null) {
                            activity.runOnUiThread(new UiTask(22, holder));
                        }
                        // start background download
                        executor.execute(new AttachmentDownloader(attachmentUrl, activity, cachedFile, this, holder, message));
                    }

                    // CASE: cached OR local file
                } else {

                    // A cached file wins over the original path; without one, the path itself (a
                    // local file or a non-http URL) goes to Glide.
                    Object loadTarget = cachedFile.exists() ? cachedFile : null;
                    loadTarget = loadTarget != null ? loadTarget : attachmentUrl;

                    loadImage(imageView, loadTarget);
                    // Full opacity undoes the dimming that a recycled row may carry from a pending
                    // download.
                    imageView.setAlpha(1f);
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }


                // The click handler gets both the cached file and the original URL, and is rebuilt
                // on every bind so a recycled row cannot open an earlier attachment.
                imageView.setOnClickListener(new UserActionListener(cachedFile, attachmentUrl, this, context, 1));


                String msgText = kotlin.text.StringsKt.trim((CharSequence) message.getMessage()).toString();
                // The title is hidden for blank text and for the "[Attachment]"
                // placeholder, so the image stands alone.
                if (kotlin.text.StringsKt.isBlank(msgText) || msgText.equals("[Attachment]")) {

                    messageText.setVisibility(View.GONE);
                } else {
                    messageText.setVisibility(View.VISIBLE);
                    linkify(messageText, msgText);
                }

            }

            // Selected rows get a highlight color resource and all others transparent; both
            // branches set a color, so a recycled row never keeps an old highlight.
            int color = this.selectedMessages.contains(message) ? 2131035089 : android.R.color.transparent;

            itemView.setBackgroundColor(context.getColor(color));

            return;
        }


        // TypingIndicator
        if (Objects.equals(item, TypingIndicator.INSTANCE )) {
            ContainerViewHolder holder = (ContainerViewHolder) viewHolder;
            ViewGroup container = holder.container;
            int childCount = container.getChildCount();

            // Each dot pulses alpha from 0.3 to 1 and back every 500 ms, starting 200 ms after the
            // one before it, so dots 0, 1 and 2 start at 0, 200 and 400 ms and form a wave.
            for (int dotIndex = 0; dotIndex < childCount; dotIndex++) {

                View dot = container.getChildAt(dotIndex);
                // A dot bound again drops its earlier animation rather than running two.
                if (dot.getTag() instanceof ObjectAnimator) ((ObjectAnimator) dot.getTag()).cancel();
                ObjectAnimator animator = ObjectAnimator.ofFloat(dot, "alpha", 0.3f, 1f);
                // Kept in the tag so that the next bind can find and cancel it.
                dot.setTag(animator);
                animator.setDuration(500);
                animator.setRepeatCount(ObjectAnimator.INFINITE);
                animator.setRepeatMode(ObjectAnimator.REVERSE);
                animator.setStartDelay(dotIndex * 200L);
                animator.start();
            }
            return;
        }

        // DateHeader
        if (item instanceof DateHeader) {
            ((SimpleTextHolder) viewHolder).label.setText(((DateHeader) item).dateText);
            return;
        }
        else {


            // Any other ChatItem subtype is rejected rather than shown blank.
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }


    @Override
    public final int getItemViewType(int position) {
        ChatItem item = (ChatItem) messages.get(position);

        if (item instanceof  MessageItem ) {
            // Type 1 is the current user's own message and 2 anyone else's: senderId 42 with
            // currentUserId "42" gives 1. Types 3 and 4 are the typing indicator and the day
            // header, and onCreateViewHolder must use the same numbers.
            return Objects.equals(String.valueOf(((MessageItem) item).message.getSenderId()), currentUserId) ? 1 : 2;
        } else if (Objects.equals(item, TypingIndicator.INSTANCE)) {
            return 3;
        } else if (item instanceof  DateHeader) {
            return 4;
        }else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }


    @Override
    public final int getItemCount() {
        return this.messages.size();
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layoutRes;

        // Picks the layout for each type; an unknown type fails at once.
        switch (viewType) {
            case 1:
                layoutRes = 2131427408;

                break;
            case 2:
                layoutRes = 2131427407;

                break;
            case 3:
                layoutRes = 2131427410;

                break;
            case 4:
                layoutRes = 2131427402;

                break;

            default:
                throw new IllegalArgumentException("Invalid view type");
        }

        // Types 1 and 2 share MessageViewHolder and differ only in layout.
        switch (viewType) {
            case 3: {
                View view = inflater.inflate(layoutRes, parent, false);
                return new ContainerViewHolder(view);
            }

            case 4: {
                View view = inflater.inflate(layoutRes, parent, false);
                return new SimpleTextHolder(view);
            }

            default: {
                View view = inflater.inflate(layoutRes, parent, false);
                return new MessageViewHolder(this, view);
            }
        }
    }

    // Adds a message, preceded by a day header ("Today" / "Yesterday" / "MMM dd, yyyy") when the day changes
    public final void addMessage(Message message) {
        long msgTime = message.getTimestamp();

        // Calendar.getInstance uses the device's default time zone, so day boundaries follow the
        // device clock settings.
        Calendar msgDay = Calendar.getInstance();
        msgDay.setTimeInMillis(msgTime);

        // ------- find last real message (skip non-message items) -------
        Calendar lastMsgDay = null;
        List current = messages;
        // Walking back from the end finds the newest MessageItem past any trailing typing
        // indicator or header.
        ListIterator it = current.listIterator(current.size());


        while (it.hasPrevious()) {
            Object item = it.previous();
            if (item instanceof MessageItem) {
                MessageItem mi = (MessageItem) item;
                Message lastMessage = mi.message;
                // A MessageItem with a null message still ends the search, which leaves lastMsgDay
                // null and forces a header.
                if (lastMessage != null) {
                    lastMsgDay = Calendar.getInstance();
                    lastMsgDay.setTimeInMillis(lastMessage.getTimestamp());
                }
                break;
            }
        }


        // ------- insert DateHeader when day changes -------
        if (lastMsgDay == null ||
                msgDay.get(Calendar.YEAR) != lastMsgDay.get(Calendar.YEAR) ||
                msgDay.get(Calendar.DAY_OF_YEAR) != lastMsgDay.get(Calendar.DAY_OF_YEAR)) {

            // Reached when there is no earlier message or the year or day-of-year differs. A
            // message at 23:50 on Dec 31 then one at 00:05 on Jan 1 get a header between them,
            // while two messages on the same date do not.
            String dateText;
            Calendar todayCal = Calendar.getInstance();
            Calendar yestCal = Calendar.getInstance();
            // Yesterday is today minus one calendar day, which also rolls the year back on Jan 1.
            yestCal.add(Calendar.DATE, -1);

            if (msgDay.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR) &&
                    msgDay.get(Calendar.DAY_OF_YEAR) == todayCal.get(Calendar.DAY_OF_YEAR)) {
                dateText = "Today";
            } else if (msgDay.get(Calendar.YEAR) == yestCal.get(Calendar.YEAR) &&
                    msgDay.get(Calendar.DAY_OF_YEAR) == yestCal.get(Calendar.DAY_OF_YEAR)) {
                dateText = "Yesterday";
            } else {
                dateText = DATE_FORMAT.format(new Date(message.getTimestamp()));
            }

            // header goes right before the TypingIndicator (if exists), like the message below
            int headerIndex = -1;
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i) instanceof TypingIndicator) {
                    headerIndex = i;
                    break;
                }
            }
            if (headerIndex == -1) headerIndex = messages.size();

            // After this insert the indicator moves down one place, so the search below finds it
            // just after the new header and the message lands between the two.
            messages.add(headerIndex, new DateHeader(dateText));
            notifyItemRangeInserted(headerIndex, 1);
        }

        // ------- insert MessageItem right before TypingIndicator (if exists) -------
        int index = -1;

        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i) instanceof TypingIndicator) {
                index = i;
                break;
            }
        }

        if (index == -1) index = messages.size(); // append at end if no typing item

        // The message takes the indicator's old position and pushes it down so it stays last; with
        // no indicator the message is appended.
        messages.add(index, new MessageItem(message));
        notifyItemRangeInserted(index, 1);
    }


    /**
     * Only a message found in the list by id is toggled; an id not in the list changes nothing and
     * the listener is not called.
     */
    public final void toggleSelection(Message message) {
        List iterable = (List) this.messages;
        int idx = -1;

        ListIterator iterator =  iterable.listIterator();

        while (iterator.hasNext()) {
            int index = iterator.nextIndex();
            ChatItem obj = (ChatItem) iterator.next();

            if (obj instanceof MessageItem) {
                MessageItem msg = (MessageItem) obj;
                if (msg.message.getId() == message.getId()) {
                    idx = index;
                    break;
                }
            }
        }

        if (idx != -1) {
            // add returns false when the message is already present, so one call both selects and
            // deselects.
            if (!selectedMessages.add(message)) {
                selectedMessages.remove(message);
            }
            this.notifyItemChanged(idx);

            if (listener != null) {
                // The listener gets the new selection count, for example 0 after the last selected
                // message is deselected.
                listener.invoke(this.selectedMessages.size());
            }

        }
    }

    /**
     * Keeps at most one indicator: showing appends it once at the end, hiding removes it, and a
     * call that matches the current state does nothing.
     */
    public final void setTypingVisible(boolean visible) {

        int index = -1;

        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i) instanceof TypingIndicator) {
                index = i;
                break;
            }
        }

        if (visible && index == -1) {
            messages.add(TypingIndicator.INSTANCE);
            notifyItemRangeInserted(messages.size() - 1, 1);
        } else if (!visible && index != -1) {
            messages.remove(index);
            notifyItemRangeRemoved(index, 1);
        }
    }

    /**
     * Clears the selection and rebinds each listed row that was selected so its highlight goes
     * away; the items stay in messages, and the listener is told the count is 0.
     */
    public final void removeSelectedMessages() {
        if (!selectedMessages.isEmpty()) {
            // The copy is taken before clear() so the loop still knows which rows to refresh.
            Iterable toDelete = kotlin.collections.CollectionsKt.toList(selectedMessages);

            selectedMessages.clear();

            for (Object o : toDelete) {
                Message selectedItem = (Message) o;
                int index = -1;


                List current = this.messages;
                ListIterator it = current.listIterator();

                while (it.hasNext()) {
                    int i = it.nextIndex();
                    Object item = it.next();
                    if (item instanceof MessageItem) {

                        MessageItem mi = (MessageItem)item;
                        if (mi.message.getId() == selectedItem.getId()) {
                            index = i;
                            break;
                        }
                    }
                }

                if (index != -1)notifyItemChanged(index);
            }

            if (listener != null) {
                listener.invoke(0);
            }
        }
    }

    /**
     * Appending the separator stops a sibling such as attachments2/x from passing a plain prefix
     * test against attachments; any IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Loads either the cached File or the original path string, fitted to the view's bounds, with
     * Glide's disk cache off.
     */
    public static void loadImage(ImageView imageView, Object source) {

        RequestBuilder req = (RequestBuilder) Glide.with(imageView).as(Drawable.class).load(source)

                .diskCacheStrategy(DiskCacheStrategy.NONE);

        // shared options, created once, then locked
        req.apply(RequestOptions.fitCenterTransform())

                .into(imageView);
    }

    public static void linkify(TextView tv, String t) {
        SpannableString spannable = new SpannableString(t);

        // Linkify attaches a link span to each web URL and phone number it recognizes.
        Linkify.addLinks(spannable, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);


        // A SpannableString built from a plain String starts without spans, so every span found
        // here is a link just added, and each one gets an underline.
        Object[] spans = spannable.getSpans(0, spannable.length(), Object.class);


        for (Object span : spans) {

            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        tv.setText(spannable);
        tv.setLinksClickable(true);
        // LinkMovementMethod makes the link spans respond to taps; without it they would only be
        // colored.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setLinkTextColor(tv.getContext().getColor(2131034234));
    }


}
