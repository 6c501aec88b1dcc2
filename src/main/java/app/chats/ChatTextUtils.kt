package app.chats

/** Text helpers of the chat: an upload's progress as a message status, e.g. "uploading (40%)". */
object ChatTextUtils {
    @JvmStatic
    fun formatProgress(progress: Int, prefix: String, suffix: String): String = prefix + progress + suffix
}
