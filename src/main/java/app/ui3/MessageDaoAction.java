/*
 * Performs MessageDao writes for a single message on the connection passed in as the argument.
 * Mode 0 and the default mode hand the work to the DAO's update and insert adapters and return
 * Unit. Mode 1 prepares its own INSERT OR REPLACE, binds the message through the insert adapter
 * and steps it. It then checks how many rows changed before reading the new row id.
 */
package app.ui3;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;

import app.sqlite.Connection;
import app.sqlite.Statement;
import kotlin.jvm.internal.Intrinsics;
import functions.SuccessCallback;
import kotlin.Unit;

import com.mimeno.models.Message;

/**
 * Database work for MessageDao, run with a connection. Mode 0 updates the message, mode 1
 * inserts or replaces it and returns its row id, and other modes insert it.
 */
public final class MessageDaoAction implements SuccessCallback {
    public final int mode;
    public final MessageDao dao;
    public final Message message;

    public MessageDaoAction(MessageDao dao, Message message, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.message = message;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0: {
                Connection connection = (Connection) obj;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                this.dao.updateAdapter.update(connection, this.message);
                return Unit.INSTANCE;
            }
            case 1: {
                Message message = this.message;
                Connection connection = (Connection) obj;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                EntityInsertAdapter insertAdapter = this.dao.insertAdapter;
                // nullif(?, 0) stores an id of 0 as NULL, and the other placeholders follow the
                // column list in order.
                Statement statement = connection.prepare("INSERT OR REPLACE INTO `messages` (`id`,`serverId`,`senderId`,`receiverId`,`message`,`timestamp`,`sentAt`,`isRead`,`status`,`expirationDate`,`attachmentPath`,`attachmentType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)");
                try {
                    insertAdapter.bind(statement, message);
                    statement.step();
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        // On the failure path the statement and the thrown error go to f_2.d, and
                        // then the error propagates out of apply.
                        com.bumptech.glide.f_2.d(statement, th);
                    }
                }
                // Reached only after a successful step, where the statement goes to the same call
                // with no error.
                com.bumptech.glide.f_2.d(statement, null);
                // Row id of the inserted message, or -1 when nothing changed
                long rowId;
                // A change count of zero gives -1 without querying last_insert_rowid.
                if (SQLiteConnectionUtil.getTotalChangedRows((SQLiteConnection) connection) == 0) {
                    rowId = -1L;
                } else {
                    Statement idStatement = connection.prepare("SELECT last_insert_rowid()");
                    try {
                        idStatement.step();
                        // Column 0 of the single-row result is the rowid of the last insert on
                        // this connection.
                        rowId = idStatement.getLong(0);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            com.bumptech.glide.f_2.d(idStatement, th);
                        }
                    }
                    com.bumptech.glide.f_2.d(idStatement, null);
                }
                // The row id is returned boxed as a Long, unlike the other modes, which return
                // Unit.
                return rowId;
            }
            default: {
                Connection connection = (Connection) obj;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                this.dao.insertAdapter.insert(connection, this.message);
                return Unit.INSTANCE;
            }
        }
    }
}
