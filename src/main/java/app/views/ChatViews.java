package app.views;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import app.chats.MessageHelper;
import app.ui4.GroupChatAdapter;

import com.mimeno.network.GroupApiService;

import java.util.concurrent.ExecutorService;

/**
 * The group chat screen's sending state: its list and adapter, the main-thread handler, the
 * background executor, the signed-in user, the group-message repository and the group API.
 * GroupChatActivity fills it (as its MessagePoller) and the send path reads it as ChatViews and
 * GroupMessageSender.
 */
public class ChatViews {
    public RecyclerView recyclerView;
    public GroupChatAdapter adapter;
    public Handler handler;
    public ExecutorService executor;
    public int userId;
    public MessageHelper repository;
    public GroupApiService apiService;
}
