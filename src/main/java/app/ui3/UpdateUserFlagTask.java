/*
 * Database operation on a SQLite connection that sets one boolean column of a users row: kind 0
 * writes isOnline and any other kind writes isFollowed, for the row whose id matches userId.
 */
package app.ui3;

public final class UpdateUserFlagTask implements kotlin.jvm.functions.Function1 {
    public final boolean flag;
    public final int kind;
    public final String userId;

    public UpdateUserFlagTask(boolean flag, int kind, String userId) {
        this.kind = kind;
        this.flag = flag;
        this.userId = userId;
    }

    @Override
    public final Object invoke(Object connectionArg) {
        try {
            int flagValue;
            switch (this.kind) {
                case 0:
                    // SQLite has no boolean type, so the flag is stored as 1 or 0. For example,
                    // with flag true, kind 1 and userId "u7", the row with id "u7" gets isFollowed
                    // = 1.
                    flagValue = this.flag ? 1 : 0;
                    String userId = this.userId;
                    androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) connectionArg;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connection, "_connection");
                    // Placeholders are numbered from 1. If no row has that id, the update changes
                    // nothing and raises no error.
                    androidx.sqlite.SQLiteStatement statement = connection.prepare("UPDATE users SET isOnline = ? WHERE id = ?");
                    try {
                        statement.bindLong(1, (long) flagValue);
                        statement.bindText(2, userId);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    break;
                default:
                    flagValue = this.flag ? 1 : 0;
                    String userId2 = this.userId;
                    androidx.sqlite.SQLiteConnection connection2 = (androidx.sqlite.SQLiteConnection) connectionArg;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connection2, "_connection");
                    androidx.sqlite.SQLiteStatement statement2 = connection2.prepare("UPDATE users SET isFollowed = ? WHERE id = ?");
                    try {
                        statement2.bindLong(1, (long) flagValue);
                        statement2.bindText(2, userId2);
                        statement2.step();
                    } finally {
                        statement2.close();
                    }
                    break;
            }
            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw never runs. It only lets the compiler see that
            // the branch ends, while the original throwable keeps its type.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
