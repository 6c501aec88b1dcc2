package com.mimeno

import android.content.Context
import app.data.queries.SessionStore

/** The session of the signed-in user as the sync sees it: its id and the key its inbox is read with. */
class SyncSession(val userId: Int, val inboxKey: String)

/**
 * The signed-in user's session, or null with no user. The inbox key is made once per user and kept
 * in "kenearn_prefs" beside the user id.
 */
fun SessionStore.getSession(context: Context): SyncSession? {
    val id = getCurrentUserId() ?: return null
    val prefs = context.applicationContext.getSharedPreferences("kenearn_prefs", Context.MODE_PRIVATE)
    val name = "inbox_key_$id"
    val key = prefs.getString(name, null) ?: java.util.UUID.randomUUID().toString().also {
        prefs.edit().putString(name, it).apply()
    }
    return SyncSession(id, key)
}
