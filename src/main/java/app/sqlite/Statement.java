/*
 * A prepared SQL statement: bind parameters, step or move through rows, read columns by index,
 * then reset it for reuse or close it.
 */
package app.sqlite;

public interface Statement extends AutoCloseable {
  boolean moveToNext();
  boolean step();
  void bindNull(int bindIndex);
  void bindDouble(int bindIndex, double value);
  /**
   * The value comes before the index here, unlike bindDouble.
   */
  void bindLong(long value, int bindIndex);
  int getColumnCount();
  String getColumnName(int columnIndex);
  double getDouble(int columnIndex);
  long getLong(int columnIndex);
  boolean isNull(int columnIndex);
  /**
   * The value comes before the index, as in bindLong.
   */
  void bindText(String value, int bindIndex);
  String getString(int columnIndex);
  void reset();
  // Closes without a checked exception.
  void close();
}
