package com.mimeno

/**
 * Reads a missed message's content for an identity. Nothing in the app encrypts messages (the
 * socket and REST paths carry plain text), so the content is the text itself.
 */
object EncryptionHelper {
    @JvmStatic
    fun decrypt(content: String, identity: Identity): String = content
}
