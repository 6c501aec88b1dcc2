/*
 * Room DAO for pending read receipts. insert writes one receipt through insertAdapter's statement.
 * getForUser and delete hand RoomQuery and DatabaseTransaction bodies to the same call, each with
 * its own pair of flags, and pass the caller's Continuation along.
 */
package receipts;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.mimeno.models.PendingReadReceipt;

import java.util.List;

import androidx.room.RoomDatabase;
import app.ui3.DatabaseTransaction;
import app.ui3.EntityWriteAdapter;
import app.ui3.RoomQuery;
import kotlin.coroutines.Continuation;

/**
 * The pending_read_receipts DAO: receipts waiting to be sent, read per user and deleted once sent.
 */
public abstract class PendingReceiptDao {
    public final RoomDatabase database;
    /**
     * Set from the same constructor argument as database, so both fields refer to one database.
     */
    public final RoomDatabase db;
    public final EntityInsertAdapter<PendingReadReceipt> insertAdapter = new EntityInsertAdapter<PendingReadReceipt>() {
        @Override
        protected String createQuery() {
            // nullif turns an id of 0 into NULL, so an unsaved receipt does not bind 0 as its id.
            // OR REPLACE makes a row whose key already exists replace the stored one.
            return "INSERT OR REPLACE INTO `pending_read_receipts` (`id`,`messageId`,`userId`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
        }

        @Override
        protected void bind(SQLiteStatement statement, PendingReadReceipt entity) {
            // Indices 1 to 4 follow the column order of the INSERT above; reordering either side
            // puts values in the wrong columns.
            statement.bindLong(1, entity.getId());
            statement.bindLong(2, entity.getMessageId());
            statement.bindText(3, entity.getUserId());
            statement.bindLong(4, entity.getTimestamp());
        }
    };
    public final EntityWriteAdapter writeAdapter = new EntityWriteAdapter(2);

    protected PendingReceiptDao(RoomDatabase database) {
        this.database = database;
        this.db = database;
    }

    /**
     * Inserts inside a body that returns Unit, so the stored id is not handed back to the caller.
     */
    public final Object insert(PendingReadReceipt receipt, Continuation continuation) {
        return a.a_2.y(continuation, database, connection -> {
            insertAdapter.insert((androidx.sqlite.SQLiteConnection) connection, receipt);
            return kotlin.Unit.INSTANCE;
        }, false, true);
    }

    /**
     * The userId String is bound into the RoomQuery with selector 3; reads pass true and false,
     * unlike the writes.
     */
    public final Object getForUser(String userId, Continuation continuation) {
        return a.a_2.y(continuation, database, new RoomQuery(userId, 3), true, false);
    }

    /**
     * Hands this DAO and the given list to DatabaseTransaction with selector 12, with the same
     * flags as insert.
     */
    public final Object delete(List<PendingReadReceipt> receipts, Continuation continuation) {
        return a.a_2.y(continuation, database, new DatabaseTransaction(12, this, receipts), false, true);
    }
}
