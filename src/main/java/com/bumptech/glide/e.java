package com.bumptech.glide;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import app.sqlite.Connection;

/**
 * R8-merged statics under an obfuscated name: f = androidx.sqlite's execSQL, j = Room's
 * SQLiteConnectionUtil.getTotalChangedRows.
 */
public final class e {
    private e() {
    }

    public static void f(SQLiteConnection connection, String sql) {
        SQLite.execSQL(connection, sql);
    }

    public static int j(SQLiteConnection connection) {
        return SQLiteConnectionUtil.getTotalChangedRows(connection);
    }

    public static int j(Connection connection) {
        return SQLiteConnectionUtil.getTotalChangedRows((SQLiteConnection) connection);
    }

    /** okhttp's MediaType.get; appended by chat. */
    public static okhttp3.MediaType h(String mediaType) {
        return okhttp3.MediaType.get(mediaType);
    }
}
