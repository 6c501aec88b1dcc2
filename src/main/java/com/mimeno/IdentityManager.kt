package com.mimeno

/** The identity the missed messages of the signed-in user are read with: the session's inbox key. */
class Identity(val inboxKey: String)

object IdentityManager {
    /** The identity for [inboxKey] (the session's key). */
    @JvmStatic
    fun forInboxKey(inboxKey: String): Identity = Identity(inboxKey)
}
