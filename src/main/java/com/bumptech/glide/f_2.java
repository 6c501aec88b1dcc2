package com.bumptech.glide;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import app.sqlite.Statement;

/**
 * R8-merged statics under an obfuscated name: j = Room's SQLiteStatementUtil.getColumnIndexOrThrow,
 * d = kotlin's closeFinally.
 */
public final class f_2 {
    private f_2() {
    }

    public static int j(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }

    public static int j(Statement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow((SQLiteStatement) statement, name);
    }

    public static void d(AutoCloseable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            close(closeable);
            return;
        }
        try {
            close(closeable);
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }

    private static void close(AutoCloseable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The bottom-navigation badge of the screens with the chats tab: the total of unread messages in
     * the given recent chats on the chats item (2131231191), removed when there are none.
     */
    public static void r(android.content.Context context,
            com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation, java.util.List items) {
        int unread = 0;
        if (items != null) {
            for (Object item : items) {
                if (item instanceof com.mimeno.models.RecentChat) {
                    unread += ((com.mimeno.models.RecentChat) item).getUnreadCount();
                }
            }
        }
        if (unread > 0) {
            bottomNavigation.getOrCreateBadge(2131231191).setNumber(unread);
        } else {
            bottomNavigation.removeBadge(2131231191);
        }
    }
}
