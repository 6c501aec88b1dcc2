/*
 * Ties a video card view to its adapter and binding, so binding code can reach the card's views
 * and the adapter's callback.
 */
package app.ui4;

import com.google.android.material.card.MaterialCardView;

import D1.AccountViewModel;
import androidx.recyclerview.widget.RecyclerView;

public final class VideoCardViewHolder extends RecyclerView.ViewHolder {

    public final VideoAdapter adapter;

    public final AccountViewModel binding;

    public VideoCardViewHolder(VideoAdapter videoAdapter, AccountViewModel accountViewModel) {
        // The binding's root becomes the item view, so it must already be set before this
        // constructor runs.
        super((MaterialCardView) accountViewModel.root);
        this.adapter = videoAdapter;
        this.binding = accountViewModel;
    }
}
