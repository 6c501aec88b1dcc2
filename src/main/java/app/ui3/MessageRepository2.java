package app.ui3;

import app.data.queries.SqlDatabase;
import schema.SchemaHelper;
import suspendable.SuspendStep;
import suspension.SuspendState;
import units.VoidResult;

import com.mimeno.models.Message;

public final class MessageRepository2 {
    public final SqlDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final EntityWriteAdapter updateAdapter;

    public MessageRepository2(SqlDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(1);
        this.updateAdapter = new EntityWriteAdapter(0);
    }

    /**
     * Runs MessageDaoAction mode 0, the UPDATE keyed on the message id, so a message with no
     * matching row changes nothing. Returns the suspend marker when the work suspends, otherwise
     * VoidResult.VALUE.
     */
    public final Object saveMessage(Message message, SuspendStep continuation) {
        MessageDaoAction action = new MessageDaoAction(this, message, 0);
        Object result = SchemaHelper.runInDatabase(continuation, this.database, action, false, true);
        if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }

        return VoidResult.VALUE;
    }
}
