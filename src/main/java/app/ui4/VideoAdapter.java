/*
 * Shows a list of videos as cards with a title, platform, reward chip and watch button.
 * onCreateViewHolder inflates the card and gathers its four child views into an AccountViewModel
 * binding, and it fails if any of them is missing. onBindViewHolder fills one card from a Video
 * and fits the button to its watched state. Each button tap goes through VideoClickListener to the
 * callback given to the constructor.
 */
package app.ui4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.mimeno.models.Video;

import java.util.ArrayList;

import D1.AccountViewModel;
import androidx.recyclerview.widget.RecyclerView;
import app.ui3.CoinsResultHandler;

public final class VideoAdapter extends RecyclerView.Adapter {

    public final CoinsResultHandler callback;
    /**
     * Starts empty, so the list shows nothing until videos are added to it. Each element must be a
     * Video because binding casts it.
     */
    public final ArrayList videos;

    public VideoAdapter(CoinsResultHandler coinsResultHandler) {
        this.callback = coinsResultHandler;
        this.videos = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.videos.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates VideoCardViewHolder.
        VideoCardViewHolder holder = (VideoCardViewHolder) itemViewHolder;
        Video video = (Video) this.videos.get(position);
        VideoAdapter videoAdapter = holder.adapter;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(video, "video");
        AccountViewModel accountViewModel = holder.binding;
        TextView titleText = (TextView) accountViewModel.titleText;
        Chip rewardChip = (Chip) accountViewModel.rewardChip;
        MaterialButton watchButton = (MaterialButton) accountViewModel.watchButton;
        titleText.setText(video.getTitle());
        ((TextView) accountViewModel.platformText).setText(video.getPlatform());
        if (video.getWatched()) {
            // The reward is cast to int, which drops any fraction: a reward of 12.7 shows as
            // "Earned +12 Coins".
            rewardChip.setText("Earned +" + (int) video.getReward() + " Coins");
            watchButton.setText("Rewatch");
            // Both branches reset enabled and alpha because holders are reused, and a recycled
            // card may still hold an older state.
            watchButton.setEnabled(true);
            watchButton.setAlpha(1.0f);
            // Kind 0 marks a rewatch and kind 1 a first watch, though VideoClickListener sends
            // both to the same callback.
            watchButton.setOnClickListener(new VideoClickListener(videoAdapter, video, 0));
            return;
        }
        // Unwatched videos show the reward not yet earned, truncated in the same way, for example
        // "+12 Coins".
        rewardChip.setText("+" + (int) video.getReward() + " Coins");
        watchButton.setText("Watch");
        watchButton.setEnabled(true);
        watchButton.setAlpha(1.0f);
        watchButton.setOnClickListener(new VideoClickListener(videoAdapter, video, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131427412, viewGroup, false);
        // missingId always holds the ID being looked up, so when a lookup returns null the
        // exception names that exact view.
        int missingId = 2131231307;
        Chip rewardChip = (Chip) inflate.findViewById(2131231307);
        if (rewardChip != null) {
            missingId = 2131231519;
            TextView platformText = (TextView) inflate.findViewById(2131231519);
            if (platformText != null) {
                missingId = 2131231522;
                TextView titleText = (TextView) inflate.findViewById(2131231522);
                if (titleText != null) {
                    missingId = 2131231534;
                    MaterialButton watchButton = (MaterialButton) inflate.findViewById(2131231534);
                    if (watchButton != null) {
                        // The inflated root must be a MaterialCardView, because
                        // VideoCardViewHolder passes it to the ViewHolder as the item view.
                        MaterialCardView materialCardView = (MaterialCardView) inflate;
                        AccountViewModel accountViewModel = new AccountViewModel(0);
                        accountViewModel.root = materialCardView;
                        accountViewModel.rewardChip = rewardChip;
                        accountViewModel.platformText = platformText;
                        accountViewModel.titleText = titleText;
                        accountViewModel.watchButton = watchButton;
                        return new VideoCardViewHolder(this, accountViewModel);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
