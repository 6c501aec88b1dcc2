/*
 * Binds one GroupMessage to the fourteen placeholders of the INSERT OR REPLACE statement on
 * group_messages, in the same column order as the SQL. Missing text values and a missing
 * created_at are bound as NULL, and the two boolean flags are stored as 1 or 0. The created_at
 * value is converted by the TimestampConverter owned by the GroupMessageDao passed in, so adapter
 * and DAO share one converter.
 */
package app.ui3;

import com.mimeno.models.GroupMessage;

import java.util.Date;

import T1.a_2;
import v0.c_2;

public final class GroupMessageInsertionAdapter extends a_2 {
   public final GroupMessageDao dao;

   public GroupMessageInsertionAdapter(GroupMessageDao dao) {
      this.dao = dao;
   }

   @Override
   public final String n() {
      // Under SQLite's INSERT OR REPLACE, a row that breaks a primary key or unique constraint is
      // deleted and the new row is inserted. A message whose key already exists therefore
      // overwrites the stored row instead of failing.
      return "INSERT OR REPLACE INTO `group_messages` (`id`,`group_id`,`sender_id`,`content`,`created_at`,`fileSize`,`attachment_path`,`attachment_type`,`attachment_name`,`status`,`is_read`,`retry_count`,`isDownloaded`,`local_file_path`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   // Binds the message's columns to the insert statement; arguments are (value, column index)
   @Override
   public final void c(c_2 statement, Object item) {
      GroupMessage message = (GroupMessage)item;
      statement.e(message.getId(), 1);
      statement.e(message.getGroup_id(), 2);
      statement.e(message.getSender_id(), 3);
      String text = message.getContent();
      if (text == null) {
         statement.bindNull(4);
      } else {
         statement.k(text, 4);
      }

      Date createdAt = message.getCreated_at();
      // If the converter returns null, created_at at index 5 is bound as NULL rather than as a
      // number.
      Long timestamp = this.dao.timestampConverter.dateToTimestamp(createdAt);
      if (timestamp == null) {
         statement.bindNull(5);
      } else {
         statement.e(timestamp, 5);
      }

      String optionalText = message.getFileSize();
      if (optionalText == null) {
         statement.bindNull(6);
      } else {
         statement.k(optionalText, 6);
      }

      optionalText = message.getAttachment_path();
      if (optionalText == null) {
         statement.bindNull(7);
      } else {
         statement.k(optionalText, 7);
      }

      optionalText = message.getAttachment_type();
      if (optionalText == null) {
         statement.bindNull(8);
      } else {
         statement.k(optionalText, 8);
      }

      optionalText = message.getAttachment_name();
      if (optionalText == null) {
         statement.bindNull(9);
      } else {
         statement.k(optionalText, 9);
      }

      text = message.getStatus();
      statement.k(text, 10);
      long flagValue;
      // is_read becomes 1 when true and 0 when false. The same flagValue variable is then reused
      // for isDownloaded at index 13.
      if (message.is_read()) {
         flagValue = 1L;
      } else {
         flagValue = 0L;
      }

      statement.e(flagValue, 11);
      // retry_count is bound at index 12 as it is, with no conversion.
      statement.e(message.getRetry_count(), 12);
      if (message.isDownloaded()) {
         flagValue = 1L;
      } else {
         flagValue = 0L;
      }

      statement.e(flagValue, 13);
      optionalText = message.getLocalFilePath();
      if (optionalText == null) {
         statement.bindNull(14);
      } else {
         statement.k(optionalText, 14);
      }

   }
}
