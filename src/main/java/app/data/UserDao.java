package app.data;

import kotlin.coroutines.Continuation;

/**
 * The users DAO as the start-up reset names it; implemented by app.ui3.UserDaoImpl.
 */
public interface UserDao {
    // UPDATE users SET isOnline = 0
    Object setAllUsersOffline(Continuation continuation);
}
