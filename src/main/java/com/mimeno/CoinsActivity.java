package com.mimeno;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.queries.QueryDispatcher;
import app.player.VideoPlayer;
import app.ui.BackgroundAction;
import app.ui.CoinsPlayerView;
import app.ui.PlayerListener;
import app.ui.PlayerOptions;
import app.ui3.CoinsClickListener;
import app.ui3.CoinsResultHandler;
import app.ui4.VideoAdapter;
import app.widget.ViewRefs;

import com.mimeno.models.Video;
import com.mimeno.network.ChatService;
import com.mimeno.network.RetrofitClient;

import options.PlayerParameters;

import util.Extensions;

import viewmodels.CoinsViewModel;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watch-to-earn screen: the reward videos, the YouTube player and the coin balance.
 */
public final class CoinsActivity extends AppCompatActivity {
    public static final int NO_FLAG = 0;
    private static final Pattern VIDEO_ID = Pattern.compile("(?:v=|youtu\\.be/|embed/|shorts/)([A-Za-z0-9_-]{11})");

    public ViewRefs binding;
    public VideoAdapter adapter;
    /** The player, once it reports ready; videos chosen before that are only remembered. */
    public VideoPlayer videoPlayer;
    public Video currentVideo;
    /** Ids of the videos rewarded during this session. */
    public final Set<String> rewardedVideoIds = new LinkedHashSet<>();
    /** Set once the first video of a list was loaded, so later lists load none. */
    public boolean firstVideoLoaded;
    public final ChatService chatService = RetrofitClient.INSTANCE.getChatService();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SharedPreferences prefs;

    /** The YouTube id in a watch, short, embed or youtu.be link, or null. */
    public static String extractVideoId(String url) {
        if (url == null) {
            return null;
        }
        Matcher matcher = VIDEO_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coins);
        this.prefs = getSharedPreferences("KenAppPrefs", 0);
        ViewRefs binding = new ViewRefs();
        binding.listView = findViewById(R.id.rvVideos);
        binding.emptyView = findViewById(R.id.tvEmptyVideos);
        binding.balanceView = findViewById(R.id.tvCoinBalance);
        binding.messageView = findViewById(R.id.tvCoinsMessage);
        this.binding = binding;

        this.adapter = new VideoAdapter(new CoinsResultHandler(this, 0));
        RecyclerView list = (RecyclerView) binding.listView;
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(this.adapter);

        findViewById(R.id.btnCoinsBack).setOnClickListener(new CoinsClickListener(this, 0));
        findViewById(R.id.btnSubscribe).setOnClickListener(new CoinsClickListener(this, 1));
        findViewById(R.id.btnExchange).setOnClickListener(new CoinsClickListener(this, 2));
        binding.balanceView.setOnClickListener(new CoinsClickListener(this, 3));

        // Videos, unwatched first, follow the local table that the data sync fills.
        LiveData<Object> videos = AppDatabase.Companion.getDatabase(this).getInvalidationTracker()
                .createLiveData(new String[]{"videos"}, false, new QueryDispatcher(15));
        CoinsResultHandler onVideos = new CoinsResultHandler(this, 1);
        videos.observe(this, onVideos::invoke);
        // The coin balance follows the stored coin count (as MainActivity's does).
        CoinsResultHandler onCoins = new CoinsResultHandler(this, 2);
        Extensions.toLiveData(this.prefs).observe(this, onCoins::invoke);
    }

    public final void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /** Shows the message on the screen for five seconds. */
    public final void showTimedMessage(String message) {
        TextView messageView = (TextView) this.binding.messageView;
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(() -> messageView.setVisibility(View.GONE), 5000L);
    }

    /** The screen's view model (by viewModels()): the reward videos' repository. */
    public final kotlin.Lazy<CoinsViewModel> viewModel = new androidx.lifecycle.ViewModelLazy<>(
            kotlin.jvm.JvmClassMappingKt.getKotlinClass(CoinsViewModel.class),
            this::getViewModelStore, this::getDefaultViewModelProviderFactory);

    /** The YouTube player in the player frame. */
    public CoinsPlayerView playerView;

    /**
     * Puts the YouTube player into the player frame and loads its page; the listener registered with
     * it (PlayerListener 2) keeps the player in videoPlayer once ready and grants the reward when a
     * video ends.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The page is loaded with fullscreen off (fs 0), so it never asks for it.
        this.playerView = new CoinsPlayerView(this, new PlayerOptions() {
            @Override
            public void enterFullscreen(View fullscreenView, kotlin.jvm.functions.Function0<?> exitFullscreen) {
            }

            @Override
            public void exitFullscreen() {
            }
        });
        ((FrameLayout) findViewById(R.id.playerContainer)).addView(this.playerView);
        BackgroundAction initialize = new BackgroundAction(this.playerView, PlayerParameters.defaults(), null, new PlayerListener(this, 2), 0);
        this.playerView.initialize = initialize;
        initialize.call();
    }
}
