package app.ui3;

public final class UpdateUserFlagTask implements p4.l_2 {
    public final boolean flag;
    public final int kind;
    public final String userId;

    public UpdateUserFlagTask(boolean z, int i, String str) {
        this.kind = i;
        this.flag = z;
        this.userId = str;
    }

    @Override
    public final Object j(Object obj) {
        try {
            int i;
            // Kind 0 updates isOnline and any other kind updates isFollowed. The boolean is stored
            // as 1 or 0 in the row whose id equals userId.
            switch (this.kind) {
                case 0:
                    i = this.flag ? 1 : 0;
                    String str = this.userId;
                    v0.a_2 connection = (v0.a_2) obj;
                    q4.i_2.e(connection, "_connection");
                    v0.c_2 statement = connection.W("UPDATE users SET isOnline = ? WHERE id = ?");
                    try {
                        // Parameters are bound by one-based index: the flag first, then the id.
                        statement.e((long) i, 1);
                        statement.k(str, 2);
                        statement.O();
                    } finally {
                        statement.close();
                    }
                    break;
                default:
                    i = this.flag ? 1 : 0;
                    String str2 = this.userId;
                    v0.a_2 connection2 = (v0.a_2) obj;
                    q4.i_2.e(connection2, "_connection");
                    v0.c_2 statement2 = connection2.W("UPDATE users SET isFollowed = ? WHERE id = ?");
                    try {
                        statement2.e((long) i, 1);
                        statement2.k(str2, 2);
                        statement2.O();
                    } finally {
                        statement2.close();
                    }
                    break;
            }
            return b4.m_2.a;
        } catch (Throwable thrown) {
            // Any throwable, checked or not, propagates unchanged through the unchecked-cast
            // rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
