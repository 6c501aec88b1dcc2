/*
 * Runs one of two updates keyed by id on a database connection, chosen by kind, and returns Unit
 * either way. Kind 0 stores a local file path on the group message with the given id. Any other
 * kind marks the video with that id as watched and writes filePath as its watched_at value. invoke
 * wraps the raw connection first, and the statement is closed in a finally block.
 */
package app.ui3;

public final class RoomUpdate implements kotlin.jvm.functions.Function1 {
    /**
     * Holds the text for the first ? mark: a file path for kind 0, the watched-at value for any
     * other kind.
     */
    public final String filePath;
    public final int id;
    public final int kind;

    public RoomUpdate(String filePath, int id, int kind) {
        this.kind = kind;
        this.filePath = filePath;
        this.id = id;
    }

    public final Object j(Object obj) {
        try {
            switch (kind) {
                case 0 : {
                    String _sql = "UPDATE group_messages SET local_file_path = ? WHERE id = ?";
                    String path = filePath;
                    int messageId = id;
                    v0.a_2 connection = (v0.a_2) obj;
                    v0.c_2 _stmt = connection.W(_sql);
                    try {
                        _stmt.k(path, 1);
                        _stmt.e((long) messageId, 2);
                        // Nothing checks how many rows changed, so an id with no matching row
                        // leaves the table as it was and still returns Unit.
                        _stmt.O();
                    } finally {
                        _stmt.close();
                    }
                    break;
                }
                default : {
                    String _sql = "UPDATE videos SET watched = 1, watched_at = ? WHERE id = ?";
                    String watchedAt = filePath;
                    int videoId = id;
                    v0.a_2 connection = (v0.a_2) obj;
                    final v0.c_2 _stmt = connection.W(_sql);
                    try {
                        _stmt.k(watchedAt, 1);
                        _stmt.e((long) videoId, 2);
                        _stmt.O();
                    } finally {
                        _stmt.close();
                    }
                    break;
                }
            }
            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from the statement without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Room hands its own connection: give it to j under the app's names, whoever calls this.
    @Override
    public final Object invoke(Object obj) {
        return j(app.sqlite.ConnectionWrapper.of(obj));
    }
}
