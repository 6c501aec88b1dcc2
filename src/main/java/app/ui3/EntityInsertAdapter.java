/*
 * Gives, for each kind, the SQL text from n and the bindings from c for one entity. The two
 * switches must stay matched: each value bound in c goes to the placeholder at the same position
 * as its column in n's list. Kind 0 writes groups, 1 messages, 2 stories, 3 transactions, 4 users
 * and 5 videos, and every other value writes withdrawals. GroupDao holds an instance with kind 0,
 * which the insert branch of DatabaseTransaction reaches through its insertAdapter field.
 */
package app.ui3;

import v0.c_2;
import com.mimeno.models.Group;
import com.mimeno.models.Message;
import com.mimeno.models.Story;
import com.mimeno.models.TransactionEntity;
import com.mimeno.models.User;
import com.mimeno.models.Video;
import com.mimeno.models.Withdrawal;
import kotlin.jvm.internal.Intrinsics;

// Binds entities to INSERT OR REPLACE statements; kind selects the table.
public class EntityInsertAdapter extends T1.a_2 {
    /**
     * Set at construction and never reassigned, so one instance always targets the same table.
     */
    public final int kind;

    public EntityInsertAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * With INSERT OR REPLACE, a row whose key already exists is replaced by the new one instead of
     * making the insert fail.
     */
    @Override
    public final String n() {
        switch (this.kind) {
            case 0:
                return "INSERT OR REPLACE INTO `groups` (`id`,`name`,`description`,`member_count`,`is_public`,`is_joined`,`profile_image`,`whatsapp_link`,`telegram_link`,`created_at`,`created_by`,`private_group_fee`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                // nullif(?, 0) turns a bound id of 0 into NULL, so a Message with id 0 is inserted
                // with a NULL id, while id 42 is stored as 42.
                return "INSERT OR REPLACE INTO `messages` (`id`,`serverId`,`senderId`,`receiverId`,`message`,`timestamp`,`sentAt`,`isRead`,`status`,`expirationDate`,`attachmentPath`,`attachmentType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `stories` (`id`,`userId`,`type`,`content`,`mediaUrl`,`isActive`,`createdAt`,`localMediaPath`) VALUES (?,?,?,?,?,?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `transactions` (`id`,`amount`,`status`,`description`,`createdAt`) VALUES (?,?,?,?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `users` (`id`,`name`,`phone`,`profilePictureUrl`,`isVerified`,`lastSeenTimestamp`,`isOnline`,`isFollowed`) VALUES (?,?,?,?,?,?,?,?)";
            case 5:
                return "INSERT OR REPLACE INTO `videos` (`id`,`title`,`url`,`platform`,`reward`,`created_at`,`watched`,`watched_at`) VALUES (?,?,?,?,?,?,?,?)";
            default:
                // Kind 6 and every unlisted kind land here, and a withdrawal with id 0 also passes
                // through nullif and becomes NULL.
                return "INSERT OR REPLACE INTO `withdrawals` (`id`,`amount`,`status`,`requestedAt`) VALUES (nullif(?, 0),?,?,?)";
        }
    }

    /**
     * Binds every placeholder of n's statement for the same kind; obj is cast to that kind's
     * entity type first, so a mismatched object throws ClassCastException before anything is
     * bound.
     */
    @Override
    public final void c(c_2 statement, Object obj) {
        switch (this.kind) {
            case 0:
                Group group = (Group) obj;
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(group, "entity");
                statement.k(group.getId(), 1);
                statement.k(group.getName(), 2);
                // Each nullable field gets an explicit bindNull, so all 13 positions are set on
                // every call whether or not the field has a value.
                if (group.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.k(group.getDescription(), 3);
                }
                statement.e(group.getMember_count(), 4);
                // Booleans are stored as 1 or 0.
                statement.e(group.is_public() ? 1 : 0, 5);
                statement.e(group.is_joined() ? 1 : 0, 6);
                if (group.getProfile_image() == null) {
                    statement.bindNull(7);
                } else {
                    statement.k(group.getProfile_image(), 7);
                }
                if (group.getWhatsapp_link() == null) {
                    statement.bindNull(8);
                } else {
                    statement.k(group.getWhatsapp_link(), 8);
                }
                if (group.getTelegram_link() == null) {
                    statement.bindNull(9);
                } else {
                    statement.k(group.getTelegram_link(), 9);
                }
                if (group.getCreated_at() == null) {
                    statement.bindNull(10);
                } else {
                    statement.k(group.getCreated_at(), 10);
                }
                statement.e(group.getCreated_by(), 11);
                // The fee is boxed and may be null; when present it goes through bindDouble, so a
                // fee of 5 is bound as 5.0.
                if (group.getPrivateGroupFee() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindDouble(12, group.getPrivateGroupFee().doubleValue());
                }
                if (group.getUpdated_at() == null) {
                    statement.bindNull(13);
                } else {
                    statement.k(group.getUpdated_at(), 13);
                }
                return;
            case 1:
                Message message = (Message) obj;
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(message, "entity");
                // Positions follow the column list in n, from id at 1 and serverId at 2 through
                // attachmentType at 12.
                statement.e(message.getId(), 1);
                if (message.getServerId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.k(message.getServerId(), 2);
                }
                statement.e(message.getSenderId(), 3);
                statement.e(message.getReceiverId(), 4);
                statement.k(message.getMessage(), 5);
                statement.e(message.getTimestamp(), 6);
                statement.e(message.getSentAt(), 7);
                statement.e(message.isRead() ? 1 : 0, 8);
                statement.k(message.getStatus(), 9);
                if (message.getExpirationDate() == null) {
                    statement.bindNull(10);
                } else {
                    // The expiration date goes through the same call as the numeric fields, not
                    // the one used for text.
                    statement.e(message.getExpirationDate(), 10);
                }
                if (message.getAttachmentPath() == null) {
                    statement.bindNull(11);
                } else {
                    statement.k(message.getAttachmentPath(), 11);
                }
                if (message.getAttachmentType() == null) {
                    statement.bindNull(12);
                } else {
                    statement.k(message.getAttachmentType(), 12);
                }
                return;
            case 2:
                Story story = (Story) obj;
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(story, "entity");
                statement.e(story.getId(), 1);
                statement.e(story.getUserId(), 2);
                if (story.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.k(story.getType(), 3);
                }
                if (story.getContent() == null) {
                    statement.bindNull(4);
                } else {
                    statement.k(story.getContent(), 4);
                }
                if (story.getMediaUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.k(story.getMediaUrl(), 5);
                }
                statement.e(story.isActive(), 6);
                if (story.getCreatedAt() == null) {
                    statement.bindNull(7);
                } else {
                    statement.k(story.getCreatedAt(), 7);
                }
                // This kind returns from inside both branches of its last field rather than after
                // them; either way all eight positions are bound.
                if (story.getLocalMediaPath() == null) {
                    statement.bindNull(8);
                    return;
                } else {
                    statement.k(story.getLocalMediaPath(), 8);
                    return;
                }
            case 3:
                TransactionEntity transactionEntity = (TransactionEntity) obj;
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(transactionEntity, "entity");
                statement.e(transactionEntity.getId(), 1);
                // Amounts are bound with bindDouble in transactions, videos and withdrawals.
                statement.bindDouble(2, transactionEntity.getAmount());
                statement.k(transactionEntity.getStatus(), 3);
                if (transactionEntity.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.k(transactionEntity.getDescription(), 4);
                }
                statement.e(transactionEntity.getCreatedAt(), 5);
                return;
            case 4:
                User user = (User) obj;
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(user, "entity");
                statement.k(user.getId(), 1);
                statement.k(user.getName(), 2);
                statement.k(user.getPhone(), 3);
                // Only the profile picture URL may be NULL here; the other seven positions are
                // bound straight from the entity.
                if (user.getProfilePictureUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.k(user.getProfilePictureUrl(), 4);
                }
                statement.e(user.isVerified() ? 1 : 0, 5);
                statement.e(user.getLastSeenTimestamp(), 6);
                statement.e(user.isOnline() ? 1 : 0, 7);
                statement.e(user.isFollowed() ? 1 : 0, 8);
                return;
            case 5:
                Video video = (Video) obj;
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(video, "entity");
                statement.e(video.getId(), 1);
                statement.k(video.getTitle(), 2);
                statement.k(video.getUrl(), 3);
                statement.k(video.getPlatform(), 4);
                statement.bindDouble(5, video.getReward());
                statement.k(video.getCreated_at(), 6);
                statement.e(video.getWatched() ? 1 : 0, 7);
                // Title, url, platform and created_at are bound without null checks; only
                // watched_at can be stored as NULL.
                if (video.getWatched_at() == null) {
                    statement.bindNull(8);
                } else {
                    statement.k(video.getWatched_at(), 8);
                }
                return;
            default:
                Withdrawal withdrawal = (Withdrawal) obj;
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(withdrawal, "entity");
                // Four fields fill the four placeholders of the default SQL, and the id at
                // position 1 goes through nullif there.
                statement.e(withdrawal.getId(), 1);
                statement.bindDouble(2, withdrawal.getAmount());
                statement.k(withdrawal.getStatus(), 3);
                statement.e(withdrawal.getRequestedAt(), 4);
                return;
        }
    }
}
