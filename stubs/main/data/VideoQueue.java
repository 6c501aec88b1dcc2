package data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the YouTube player library's NetworkObserver (android-youtube-player core, not on the
 * build path): holds the listeners told when the network comes back. This stand-in watches no
 * network, so nothing tells them.
 */
public final class VideoQueue {
    public final Context context;
    public final List<Object> listeners = new ArrayList<>();

    public VideoQueue(Context context) {
        this.context = context;
    }
}
