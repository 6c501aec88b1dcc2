package app.presence

import android.content.Context
import chat.ChatService

/** The presence writer that the socket's userStatusChanged listener (EventCallbackRouter kind 0) is given. */
class UserPresenceStore(context: Context) : ChatService(context)
