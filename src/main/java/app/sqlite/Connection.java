/*
 * An open database connection that prepares SQL statements and reports whether it is still open.
 */
package app.sqlite;

public interface Connection extends AutoCloseable {
  Statement prepare(String sql);
  boolean isOpen();
}
