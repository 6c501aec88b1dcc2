package R0;

import android.content.Context;

import androidx.lifecycle.LiveData;

import java.util.List;

import data.ChatRepository;

/**
 * The list behind the bottom-navigation badge of the story screen: the signed-in user's recent chats
 * (with their unread counts), read live from the local database as data.ChatRepository does.
 */
public final class UserInfoProvider {
    private final Context context;

    public UserInfoProvider(Context context) {
        this.context = context;
    }

    public LiveData<List<com.mimeno.models.RecentChat>> getUser(int userId) {
        return new ChatRepository(context).getRecentChats(userId);
    }
}
