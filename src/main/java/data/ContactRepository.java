package data;

import android.content.Context;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * The list behind the bottom-navigation badge of the marketplace screen: the signed-in user's recent
 * chats (with their unread counts), read live from the local database as data.ChatRepository does.
 */
public final class ContactRepository {
    private final Context context;

    public ContactRepository(Context context) {
        this.context = context;
    }

    public LiveData<List<com.mimeno.models.RecentChat>> getUserById(int userId) {
        return new ChatRepository(context).getRecentChats(userId);
    }
}
