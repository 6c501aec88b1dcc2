package com.mimeno.wallet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.room.util.DBUtil;

import app.ui.YouTubeWebView;
import app.ui3.DatabaseTransaction;

import com.mimeno.AppDatabase;
import com.mimeno.CoinsActivity;
import com.mimeno.models.Video;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Account;
import standin.VideosApi;

/** Watch to earn: a reward video played to its end pays its coins. */
@RunWith(RobolectricTestRunner.class)
public class CoinsFlowTest extends WalletTestBase {

    @Test
    public void watchingAVideoToTheEndEarnsItsCoins() throws Exception {
        online();
        Account alice = signedIn(0);
        String url = "https://www.youtube.com/watch?v=dQw4w9WgXcQ";
        int id = module(VideosApi.class).add("Intro", url, 20);
        // The video as the data sync stores it (VideosSyncJob).
        AppDatabase db = AppDatabase.Companion.getDatabase(context);
        List<Video> videos = List.of(new Video(id, "Intro", url, "youtube", 20.0, "2026-01-01 00:00:00", false, null));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                DBUtil.performSuspending(db, false, true, new DatabaseTransaction(9, db.syncDao(), videos), c));
        CoinsActivity coins = launch(CoinsActivity.class, new Intent(context, CoinsActivity.class));

        // The player page loads and reports ready, then the video plays to its end.
        YouTubeWebView.Bridge page = coins.playerView.webView.jsBridge;
        page.sendYouTubeIFrameAPIReady();
        page.sendReady();
        idleUntil("the player and its video", () -> coins.videoPlayer != null && coins.currentVideo != null);
        page.sendStateChange("ENDED");

        assertEquals("🎉 Congratulations! You have earned 20 coins. Continue watching videos to earn more!", nextToast());
        assertEquals(20, alice.coins);
        // the sync the reward starts stores the new count, and the open screen follows it
        idleUntil("the new coin count on the open screen", () -> "20 coins".contentEquals(((TextView) coins.binding.balanceView).getText()));
    }
}
