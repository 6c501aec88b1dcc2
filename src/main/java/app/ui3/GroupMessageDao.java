package app.ui3;

import com.mimeno.models.TimestampConverter;

import app.data.queries.A_2;

public final class GroupMessageDao {
   public final A_2 __db;
   public final GroupMessageInsertionAdapter insertAdapter;
   /**
    * The insertion adapter reads this converter to turn created_at into a Long.
    */
   public final TimestampConverter timestampConverter = new TimestampConverter();

   public GroupMessageDao(A_2 db) {
      this.__db = db;
      // Field initializers run before the constructor body, so timestampConverter already exists
      // when the adapter receives this.
      this.insertAdapter = new GroupMessageInsertionAdapter(this);
   }
}
