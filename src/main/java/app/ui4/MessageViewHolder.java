/*
 * Holds the views of one chat message row (image, progress bar, status icon, text and time), each
 * looked up by id once per holder. It also wires the row's input to the adapter. A long press on
 * the row or on the message text goes to one shared LongClickListener. A tap on the row goes to an
 * ActionClickListener built with code 6.
 */
package app.ui4;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui3.ActionClickListener;

import com.mimeno.R;

public final class MessageViewHolder extends RecyclerView.ViewHolder {
    public final ProgressBar progressBar;
    public final ImageView statusIcon;
    public final TextView messageText;
    public final TextView timeView;
    public final ImageView imageView;

    public MessageViewHolder(MessageAdapter messageAdapter, View view) {
        super(view);
        View messageView = view.findViewById(R.id.message);

        this.imageView = (ImageView) view.findViewById(R.id.image);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        this.statusIcon = (ImageView) view.findViewById(R.id.thumb);
        this.messageText = (TextView) messageView;
        View timeLabel = view.findViewById(R.id.time);
        this.timeView = (TextView) timeLabel;
        LongClickListener longClickListener = new LongClickListener(1, this, messageAdapter);
        view.setOnLongClickListener(longClickListener);
        this.messageText.setOnLongClickListener(longClickListener);
        view.setOnClickListener(new ActionClickListener(6, messageAdapter, this));
    }


}
