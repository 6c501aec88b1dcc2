/*
 * Runs the database operations for group messages. Each public method wraps one operation in a
 * query or transaction object and hands it to a.a_2.y, along with the RoomDatabase and the
 * caller's coroutine continuation, then returns whatever that call returns. getLatestMessage and
 * getUnreadCount pass the flags true, false, and the other four methods pass false, true. The
 * insertion adapter and the timestamp converter are created once per DAO and shared by the
 * operations that use them.
 */
package app.ui3;

import com.mimeno.models.TimestampConverter;

import androidx.room.RoomDatabase;

public final class GroupMessageDao {
   public final RoomDatabase database;
   public final GroupMessageInsertionAdapter insertAdapter;
   /**
    * GroupMessageInsertionAdapter reaches this converter through its dao field to turn created_at
    * dates into stored timestamps.
    */
   public final TimestampConverter timestampConverter = new TimestampConverter();

   public GroupMessageDao(RoomDatabase db) {
      this.database = db;
      // Passing this lets the adapter read timestampConverter while binding rows. That field's
      // initializer runs before this constructor body, so the converter is already set here.
      this.insertAdapter = new GroupMessageInsertionAdapter(this);
   }

   public final Object getLatestMessage(int groupId, kotlin.coroutines.Continuation continuation) {
      // The group id is turned into a String before it goes into the transaction object.
      // DatabaseTransaction gets option 1 here, 2 for a list of messages and 3 for a single
      // message.
      return a.a_2.y(continuation, this.database, new DatabaseTransaction(1, String.valueOf(groupId), this), true, false);
   }

   public final Object insertMessages(java.util.List messages, kotlin.coroutines.Continuation continuation) {
      return a.a_2.y(continuation, this.database, new DatabaseTransaction(2, this, messages), false, true);
   }

   public final Object insertMessage(com.mimeno.models.GroupMessage message, kotlin.coroutines.Continuation continuation) {
      return a.a_2.y(continuation, this.database, new DatabaseTransaction(3, this, message), false, true);
   }

   public final Object markMessagesAsRead(int groupId, int userId, kotlin.coroutines.Continuation continuation) {
      // Unlike the other calls, this one gives MessageListQuery two ints, the group id and the
      // user id.
      return a.a_2.y(continuation, this.database, new MessageListQuery(groupId, userId, 0), false, true);
   }

   public final Object getUnreadCount(int groupId, kotlin.coroutines.Continuation continuation) {
      return a.a_2.y(continuation, this.database, new RoomQuery(String.valueOf(groupId), 0), true, false);
   }

   public final Object updateLocalFilePath(int messageId, String path, kotlin.coroutines.Continuation continuation) {
      return a.a_2.y(continuation, this.database, new RoomUpdate(path, messageId, 0), false, true);
   }
}
