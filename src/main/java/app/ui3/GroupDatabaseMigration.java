/*
 * Applies one Room schema step to a SQLite database, picked by migrationId rather than by the
 * start and end versions given to Migration. Ids 0, 1, 4 and the default create tables with CREATE
 * TABLE IF NOT EXISTS, while 2, 3 and 5 add columns with ALTER TABLE. Each branch checks the
 * database argument for null before running its SQL, and the statements in a branch run in the
 * order written.
 */
package app.ui3;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class GroupDatabaseMigration extends Migration {
    // Selects which schema change this migration applies.
    public final int migrationId;

    /**
     * The version pair goes to Room's Migration, which uses it to decide when this object runs;
     * migrationId is stored separately, so the pair and the id must be chosen to match.
     */
    public GroupDatabaseMigration(int startVersion, int endVersion, int migrationId) {
        super(startVersion, endVersion);
        this.migrationId = migrationId;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase supportDatabase) {
        int id = this.migrationId;
        switch (id) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(supportDatabase, "db");
                // IF NOT EXISTS lets this run against a database that already has the table
                // without failing; an existing table keeps its old columns.
                supportDatabase.execSQL("\n                    CREATE TABLE IF NOT EXISTS groups (\n                        id TEXT NOT NULL PRIMARY KEY,\n                        name TEXT NOT NULL,\n                        description TEXT,\n                        member_count INTEGER NOT NULL,\n                        is_public INTEGER NOT NULL,\n                        is_joined INTEGER NOT NULL,\n                        profile_image TEXT,\n                        whatsapp_link TEXT,\n                        telegram_link TEXT,\n                        created_at TEXT,\n                        created_by INTEGER NOT NULL,\n                        updated_at TEXT\n                    )\n                    ");
                // The DEFAULT clauses let inserts omit status, is_read, retry_count and
                // isDownloaded; for example a row given no status is stored as SENT.
                supportDatabase.execSQL("\n                    CREATE TABLE IF NOT EXISTS group_messages (\n                        id INTEGER NOT NULL PRIMARY KEY,\n                        group_id INTEGER NOT NULL,\n                        sender_id INTEGER NOT NULL,\n                        content TEXT,\n                        created_at INTEGER,\n                        fileSize TEXT,\n                        attachment_path TEXT,\n                        attachment_type TEXT,\n                        attachment_name TEXT,\n                        status TEXT NOT NULL DEFAULT 'SENT',\n                        is_read INTEGER NOT NULL DEFAULT 0,\n                        retry_count INTEGER NOT NULL DEFAULT 0,\n                        isDownloaded INTEGER NOT NULL DEFAULT 0,\n                        local_file_path TEXT\n                    )\n                    ");
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(supportDatabase, "db");
                supportDatabase.execSQL("\n                    CREATE TABLE IF NOT EXISTS transactions (\n                        id INTEGER NOT NULL PRIMARY KEY,\n                        amount REAL NOT NULL,\n                        status TEXT NOT NULL,\n                        description TEXT,\n                        createdAt INTEGER NOT NULL\n                    )\n                    ");
                supportDatabase.execSQL("\n                    CREATE TABLE IF NOT EXISTS withdrawals (\n                        id INTEGER NOT NULL PRIMARY KEY,\n                        amount REAL NOT NULL,\n                        status TEXT NOT NULL,\n                        requestedAt INTEGER NOT NULL\n                    )\n                    ");
                return;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(supportDatabase, "db");
                // The new column is nullable with no default, so rows already in groups get NULL;
                // SQLite has no IF NOT EXISTS for ADD COLUMN, so running this twice fails on the
                // duplicate column.
                supportDatabase.execSQL("ALTER TABLE groups ADD COLUMN private_group_fee REAL");
                return;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(supportDatabase, "db");
                // SQLite adds one column per ALTER TABLE statement, so the two columns take two
                // calls.
                supportDatabase.execSQL("ALTER TABLE messages ADD COLUMN attachmentPath TEXT");
                supportDatabase.execSQL("ALTER TABLE messages ADD COLUMN attachmentType TEXT");
                return;
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(supportDatabase, "db");
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS videos (\n    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    title TEXT NOT NULL,\n    url TEXT NOT NULL,\n    platform TEXT NOT NULL,\n    reward REAL NOT NULL,\n    created_at TEXT NOT NULL,\n    watched INTEGER NOT NULL DEFAULT 0,\n    watched_at TEXT\n)");
                return;
            case 5:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(supportDatabase, "db");
                // SQLite requires a non-null default when adding a NOT NULL column, so existing
                // users rows all receive 0.
                supportDatabase.execSQL("ALTER TABLE users ADD COLUMN isFollowed INTEGER NOT NULL DEFAULT 0");
                return;
            // Any id other than 0 to 5 lands here and creates the stories table.
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(supportDatabase, "db");
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS stories (\n    id INTEGER NOT NULL PRIMARY KEY,\n    userId INTEGER NOT NULL,\n    type TEXT,\n    content TEXT,\n    mediaUrl TEXT,\n    isActive INTEGER NOT NULL DEFAULT 1,\n    createdAt TEXT,\n    localMediaPath TEXT\n)");
                return;
        }
    }
}
