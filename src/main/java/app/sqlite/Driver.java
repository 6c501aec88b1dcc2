/*
 * Opens connections by absolute file path and reports whether this driver can be used.
 */
package app.sqlite;

public interface Driver {
  Connection open(String absolutePath);
  boolean isAvailable();
}
