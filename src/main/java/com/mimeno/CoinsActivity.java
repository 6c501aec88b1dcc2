package com.mimeno;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.widget.ViewRefs;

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
    /** Ids of the videos rewarded during this session. */
    public final Set<String> selectedItems = new LinkedHashSet<>();
    /** Set once the first video of a list was loaded, so later lists load none. */
    public boolean isLoading;
    private final Handler handler = new Handler(Looper.getMainLooper());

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
        ViewRefs binding = new ViewRefs();
        binding.listView = findViewById(R.id.rvVideos);
        binding.emptyView = findViewById(R.id.tvEmptyVideos);
        binding.balanceView = findViewById(R.id.tvCoinBalance);
        binding.messageView = findViewById(R.id.tvCoinsMessage);
        this.binding = binding;
        ((RecyclerView) binding.listView).setLayoutManager(new LinearLayoutManager(this));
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
}
