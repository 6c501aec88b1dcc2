/*
 * Gives coroutine callers reads and writes on the messages table of a Room database. Every method
 * except getConversation wraps its work in a small action object and passes it to
 * SchemaHelper.runInDatabase with the caller's continuation, returning whatever that call returns,
 * including the suspend marker. Every read passes the flags true, false and every write passes
 * false, true.
 */
package app.ui3;

import androidx.room.RoomDatabase;
import schema.SchemaHelper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;

import com.mimeno.models.Message;

public final class MessageDao {
    public final RoomDatabase database;
    /**
     * Built with kind 1 and used by insertMessages for the batch insert.
     */
    public final EntityInsertAdapter insertAdapter;
    public final EntityWriteAdapter updateAdapter;

    public MessageDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(1);
        this.updateAdapter = new EntityWriteAdapter(0);
    }

    /**
     * Runs MessageDaoAction mode 0, the UPDATE keyed on the message id, so a message with no
     * matching row changes nothing. Returns the suspend marker when the work suspends, otherwise
     * Unit.INSTANCE.
     */
    public final Object saveMessage(Message message, Continuation continuation) {
        // The action receives this DAO along with the message, so it can reach the DAO's fields.
        MessageDaoAction action = new MessageDaoAction(this, message, 0);
        Object result = SchemaHelper.runInDatabase(continuation, this.database, action, false, true);
        // While the work is suspended the marker must be passed up unchanged, so the coroutine can
        // resume later; otherwise the action's own result is dropped and Unit is returned.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }

        return Unit.INSTANCE;
    }

    // Inserts or replaces the message; the row id, or -1 when nothing changed.
    public final Object insertMessageReturningId(Message message, Continuation<? super Long> continuation) {
        // Same action class in mode 1, but here the result is returned as is.
        return SchemaHelper.runInDatabase(continuation, this.database, new MessageDaoAction(this, message, 1), false, true);
    }

    public final Object insert(Message message, Continuation continuation) {
        return SchemaHelper.runInDatabase(continuation, this.database, new MessageDaoAction(this, message, 2), false, true);
    }

    public final Object insertMessages(java.util.List messages, Continuation continuation) {
        // The whole list goes to the insert adapter inside one runInDatabase call with the write
        // flags, and the lambda answers Unit.
        return SchemaHelper.runInDatabase(continuation, this.database, connection -> {
            this.insertAdapter.w((androidx.sqlite.SQLiteConnection) connection, messages);
            return Unit.INSTANCE;
        }, false, true);
    }

    // Messages still waiting to be sent, oldest first.
    public final Object getUnsyncedMessages(Continuation<? super java.util.List<Message>> continuation) {
        return SchemaHelper.runInDatabase(continuation, this.database, new app.data.queries.QueryDispatcher(7), true, false);
    }

    public final Object getMessageByServerId(String serverId, Continuation<? super Message> continuation) {
        return SchemaHelper.runInDatabase(continuation, this.database, new RoomQuery(serverId, 1), true, false);
    }

    // The conversation between two users, oldest first, re-read on every change to messages.
    public final kotlinx.coroutines.flow.Flow<java.util.List<Message>> getConversation(int firstUser, int secondUser) {
        return J0.u_2.g(this.database, new String[]{"messages"}, new MessageListQuery(firstUser, secondUser, 1));
    }

    public final Object getMessagesForUser(int userId, Continuation continuation) {
        // DaoQueryCallable serves three methods here, picked by kind: 2 for this read, 3 for the
        // delete and -1 for the lookup by id.
        return SchemaHelper.runInDatabase(continuation, this.database, new DaoQueryCallable(userId, 2), true, false);
    }

    public final Object deleteMessage(int messageId, Continuation continuation) {
        // Same callable class as the reads, but run with the write flags.
        return SchemaHelper.runInDatabase(continuation, this.database, new DaoQueryCallable(messageId, 3), false, true);
    }

    public final Object getMessageById(int messageId, Continuation continuation) {
        return SchemaHelper.runInDatabase(continuation, this.database, new DaoQueryCallable(messageId, -1), true, false);
    }
}
