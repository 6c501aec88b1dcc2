package com.bumptech.glide;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import app.sqlite.Cursor2;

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

    public static int j(Cursor2 statement, String name) {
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
     * Shows the number of unread messages of the recent chats in the list as a badge on the chats
     * tab of the bottom navigation, or no badge when there are none.
     */
    public static void r(android.content.Context context, com.google.android.material.bottomnavigation.BottomNavigationView navigation, java.util.List items) {
        int unread = 0;
        for (Object item : items) {
            if (item instanceof com.mimeno.models.RecentChat) {
                unread += ((com.mimeno.models.RecentChat) item).getUnreadCount();
            }
        }
        if (unread > 0) {
            navigation.getOrCreateBadge(com.mimeno.R.id.navigation_chats).setNumber(unread);
        } else {
            navigation.removeBadge(com.mimeno.R.id.navigation_chats);
        }
    }
}
