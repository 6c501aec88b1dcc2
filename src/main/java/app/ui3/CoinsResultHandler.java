/*
 * Kotlin one-argument callback that feeds results into the coins screen. The mode fixed at
 * construction decides how the argument is read. Mode 0 takes a chosen video and loads it into the
 * web player. Mode 1 takes the whole video list and refreshes the list, the empty placeholder and
 * the one-time autoplay. Any other mode takes a coin balance and shows it formatted. Every mode
 * returns Unit, and an unset activity field raises Kotlin's uninitialized-property error.
 */
package app.ui3;

import android.view.View;
import android.widget.TextView;


import app.player.VideoPlayer;
import app.playerview.WebVideoPlayer;
import app.ui4.VideoAdapter;
import app.widget.ViewRefs;

import com.mimeno.CoinsActivity;
import com.mimeno.models.Video;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class CoinsResultHandler implements Function1 {
    public final CoinsActivity activity;
    public final int mode;

    public CoinsResultHandler(CoinsActivity coinsActivity, int mode) {
        this.mode = mode;
        this.activity = coinsActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        CoinsActivity coinsActivity = this.activity;
        switch (this.mode) {
            case 0:
                // If the URL yields no video id, the video is ignored: currentVideo stays as it
                // was and nothing loads.
                Video video = (Video) obj;
                Intrinsics.checkNotNullParameter(video, "video");
                String videoId = CoinsActivity.extractVideoId(video.getUrl());
                if (videoId != null) {
                    coinsActivity.currentVideo = video;
                    VideoPlayer videoPlayer = coinsActivity.videoPlayer;
                    if (videoPlayer != null) {
                        // The player must be a WebVideoPlayer or this cast throws. The id and 0.0f
                        // are passed to the page's loadVideo function.
                        WebVideoPlayer player = (WebVideoPlayer) videoPlayer;
                        player.callFunction(player.webView, "loadVideo", videoId, 0.0f);
                    }
                }
                return unit;
            case 1:
                List videos = (List) obj;
                VideoAdapter videoAdapter = coinsActivity.adapter;
                if (videoAdapter != null) {
                    Intrinsics.checkNotNull(videos);
                    // The adapter's own list is cleared and refilled in place rather than
                    // replaced, then the adapter is told to redraw.
                    ArrayList adapterVideos = videoAdapter.videos;
                    adapterVideos.clear();
                    adapterVideos.addAll(videos);
                    videoAdapter.notifyDataSetChanged();
                    // After each result exactly one view is shown: the list, or the empty
                    // placeholder when the result has no videos.
                    if (videos.isEmpty()) {
                        ViewRefs binding1 = coinsActivity.binding;
                        if (binding1 != null) {
                            binding1.listView.setVisibility(View.GONE);
                            ViewRefs binding2 = coinsActivity.binding;
                            if (binding2 != null) {
                                binding2.emptyView.setVisibility(View.VISIBLE);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        ViewRefs binding3 = coinsActivity.binding;
                        if (binding3 != null) {
                            binding3.listView.setVisibility(View.VISIBLE);
                            ViewRefs binding4 = coinsActivity.binding;
                            if (binding4 != null) {
                                binding4.emptyView.setVisibility(View.GONE);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // Load the first video only once
                    if (!coinsActivity.firstVideoLoaded && !videos.isEmpty()) {
                        Video firstVideo = (Video) CollectionsKt.first(videos);
                        String firstVideoId = CoinsActivity.extractVideoId(firstVideo.getUrl());
                        if (firstVideoId != null) {
                            // The first video becomes current only when its id can be extracted,
                            // the same rule as mode 0.
                            coinsActivity.currentVideo = firstVideo;
                            VideoPlayer videoPlayer = coinsActivity.videoPlayer;
                            if (videoPlayer != null) {
                                WebVideoPlayer player = (WebVideoPlayer) videoPlayer;
                                player.callFunction(player.webView, "loadVideo", firstVideoId, 0.0f);
                            }
                        }
                        // The flag is set even when the first video has no id, so autoplay is
                        // never retried for later lists.
                        coinsActivity.firstVideoLoaded = true;
                    }
                    return unit;
                }
                // Reached only when the adapter is unset.
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            default:
                Integer balance = (Integer) obj;
                // Uses US grouping whatever the device locale, e.g. 12345 becomes "12,345"; the
                // result is then put into a string resource.
                String formatted = NumberFormat.getIntegerInstance(Locale.US).format(balance);
                ViewRefs binding5 = coinsActivity.binding;
                if (binding5 != null) {
                    ((TextView) binding5.balanceView).setText(coinsActivity.getString(2131820613, formatted));
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
