package app.sqlite;

/**
 * A database connection that prepares statements and must be closed after use.
 */
public interface Connection extends AutoCloseable {
  Cursor2 prepare(String sql);
  boolean isOpen();
}
