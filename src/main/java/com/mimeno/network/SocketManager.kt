/*
 * Keeps one process-wide Socket.IO client for chat. init builds the socket and registers connect,
 * disconnect and connect_error handlers; connect opens it, or re-announces the user when it is
 * already open. On each connect event the stored user id, if any, drives a userOnline emit, an FCM
 * token and device upload, and an online-users request. Send methods build JSONObject payloads and
 * emit them only while the socket reports connected, otherwise doing nothing. Listener methods
 * replace earlier handlers for their event and post parsed fields to callbacks on the main thread.
 */
package com.mimeno.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import io.socket.client.Ack
import io.socket.client.IO
import org.json.JSONArray as a_2
import org.json.JSONObject as c_2
import io.socket.client.Socket as t_2
import notification.NotificationUtils
import java.net.URISyntaxException

object SocketManager {
    private const val TAG = "SocketManager"
    private const val SERVER_URL = "https://www.websocket.chatserver.example"

    /**
     * Assigned only by init; the emit methods test ::socket.isInitialized first, while the listen
     * methods and requestOnlineUsers use it directly, so they need a successful init beforehand.
     */
    private lateinit var socket: t_2
    /**
     * Set true by the connect event and false by the disconnect event; the send methods do not
     * read it and query socket.c live instead.
     */
    private var isConnected = false
    private lateinit var appContext: Context
    /**
     * Socket.IO delivers events and acks off the main thread, so results are posted here before
     * reaching UI callbacks.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun init(context: Context) {
        // Stored before the early return so a repeat call still refreshes the context while
        // reusing the socket and its default listeners.
        appContext = context.applicationContext
        if (::socket.isInitialized) return

        try {
            // IO.socket only builds the client without connecting; if the URL is rejected, socket
            // stays uninitialized and later isInitialized checks skip all emits.
            socket = IO.socket(SERVER_URL)
            setupDefaultListeners()
        } catch (e: URISyntaxException) {
            Log.e(TAG, "Invalid socket URL: ${e.message}")
        }
    }

    private fun setupDefaultListeners() {
        socket.g("connect") { args -> onSocketConnect(args) }
        socket.g("disconnect") { args -> onSocketDisconnect(args) }
        socket.g("connect_error") { args -> onSocketConnectError(args) }
    }

    // ========== Connection ==========
    fun connect(userId: String) {
        // Reads appContext, so init must have run at least once or this throws
        // UninitializedPropertyAccessException.
        if (!::socket.isInitialized) {
            init(appContext)
        }

        // When not yet connected, userOnline is sent later by onSocketConnect; when already
        // connected no connect event will fire, so it is emitted here directly.
        if (!socket.c) {
            socket.connect()
        } else {
            val data = c_2().apply { j(userId, "userId") }
            socket.b("userOnline", data)
            Log.d(TAG, "🔄 Already connected → emitted userOnline for $userId")
        }
    }

    private fun onSocketConnect(args: Array<out Any?>) {
        isConnected = true
        Log.d(TAG, "✅ Socket connected")

        // Auto-send FCM token and device info after socket connects
        val prefs = appContext.getSharedPreferences("kenearn_prefs", Context.MODE_PRIVATE)
        // -1 means no stored user: then no userOnline, token upload or getOnlineUsers request is
        // sent on this connect.
        val userId = prefs.getInt("current_user_id", -1)
        if (userId != -1) {
            val data = c_2().apply { j(userId.toString(), "userId") }
            socket.b("userOnline", data, Ack { ack -> onUserOnlineAck(ack) })
            val fcmToken = prefs.getString("fcmToken", null)
            if (fcmToken != null) {
                // Get Android ID
                val androidId = prefs.getString("androidId", null) ?: run {
                    // The first lookup is cached in prefs, including the "unknown_id" fallback, so
                    // later connects reuse it instead of reading Settings.Secure again.
                    val id = try {
                        Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown_id"
                    } catch (e: Exception) {
                        Log.w(TAG, "⚠️ Failed to get ANDROID_ID: ${e.message}")
                        "unknown_id"
                    }
                    prefs.edit().putString("androidId", id).apply()
                    id
                }
                val deviceModel = android.os.Build.MODEL
                val deviceBrand = android.os.Build.BRAND
                val deviceManufacturer = android.os.Build.MANUFACTURER
                val deviceOSVersion = android.os.Build.VERSION.RELEASE
                // Passed in the deviceModel slot; for model "Pixel 7" and id "abc" the server
                // receives "Pixel 7 | AndroidID:abc".
                val deviceInfo = "$deviceModel | AndroidID:$androidId"
                // The method rechecks socket.c itself, which holds here because this runs inside
                // the connect event.
                sendFcmTokenWithDeviceInfo(
                    userId.toString(),
                    fcmToken,
                    deviceInfo,
                    deviceBrand,
                    deviceManufacturer,
                    deviceOSVersion
                )
                Log.d(TAG, "Auto-sent FCM token after socket connect, Device: $deviceInfo")
            }
            // Request online users after connect
            socket.b("getOnlineUsers")
        }
    }

    private fun onSocketDisconnect(args: Array<out Any?>) {
        isConnected = false
        Log.d(TAG, "❌ Socket disconnected")
    }

    private fun onSocketConnectError(args: Array<out Any?>) {
        // contentToString renders every event argument, e.g. "[java.lang.Exception: ...]".
        Log.e(TAG, "⚠️ Socket connect error: ${j_2.H(args)}")
    }

    fun disconnect(userId: String) {
        // userOffline is emitted before disconnect() so it is sent while the connection is still
        // open.
        if (::socket.isInitialized && socket.c) {
            val data = c_2().apply { j(userId, "userId") }
            socket.b("userOffline", data, Ack { ack -> onUserOfflineAck(ack) })
            socket.disconnect()
        }
    }

    // ========== Message Operations ==========
    fun sendMessage(
        senderId: String,
        receiverId: String,
        message: String,
        timestamp: Long,
        localId: Int,
        ack: (Boolean, String) -> Unit
    ) {
        // When disconnected the message is dropped and ack is never invoked, so callers waiting on
        // it get no reply.
        if (::socket.isInitialized && socket.c) {
            val data = c_2().apply {
                j(senderId, "senderId")
                j(receiverId, "receiverId")
                j(message, "message")
                j(timestamp, "timestamp")
                j(localId, "local_id")
            }
            socket.b("chatMessage", data, Ack { ackArgs ->
                if (ackArgs.isNotEmpty()) {
                    // The first ack argument is treated as a JSONObject;
                    // {"success":true,"server_id":"42"} yields ack(true, "42"), while a missing or
                    // non-boolean success gives false and a missing server_id gives "".
                    val response = ackArgs[0] as c_2
                    mainHandler.post {
                        val success = try {
                            response.b("success")
                        } catch (e: Exception) {
                            false
                        }
                        ack(success, response.i("server_id", ""))
                    }
                }
            })
        }
    }

    /**
     * Same payload shape as sendMessageRead; only the event name differs.
     */
    fun sendMessageDelivered(serverId: String, senderId: String, receiverId: String) {
        if (::socket.isInitialized && socket.c) {
            val data = c_2().apply {
                j(serverId, "server_id")
                j(senderId, "senderId")
                j(receiverId, "receiverId")
            }
            socket.b("messageDelivered", data)
        }
    }

    fun sendMessageRead(serverId: String, senderId: String, receiverId: String) {
        if (::socket.isInitialized && socket.c) {
            val data = c_2().apply {
                j(serverId, "server_id")
                j(senderId, "senderId")
                j(receiverId, "receiverId")
            }
            socket.b("messageRead", data)
        }
    }

    // ========== Status ==========
    fun sendTypingStatus(senderId: String, receiverId: String, typing: Boolean) {
        if (::socket.isInitialized && socket.c) {
            val data = c_2().apply {
                j(senderId, "senderId")
                j(receiverId, "receiverId")
                j(typing, "isTyping")
            }
            socket.b("typingStatus", data)
        }
    }

    /**
     * Sends one heartbeat per call; the interval is left to the caller.
     */
    fun sendStillOnline(userId: String) {
        if (::socket.isInitialized && socket.c) {
            val data = c_2().apply {
                j(userId, "userId")
            }
            socket.b("userStillOnline", data)
            Log.d(TAG, "💓 Sent heartbeat for $userId")
        }
    }
    // ========== Device Update ==========
    fun sendFcmTokenWithDeviceInfo(
        userId: String,
        fcmToken: String,
        deviceModel: String,
        deviceBrand: String,
        deviceManufacturer: String,
        deviceOSVersion: String
    ) {
        if (::socket.isInitialized && socket.c) {
            val data = c_2().apply {
                j(userId, "userId")
                j(fcmToken, "fcmToken")
                j(deviceModel, "deviceModel")
                j(deviceBrand, "deviceBrand")
                j(deviceManufacturer, "deviceManufacturer")
                j(deviceOSVersion, "deviceOSVersion")
            }
            // The ack only logs; the caller gets no result back.
            socket.b("updateFcmTokenWithDeviceInfo", data, Ack { ack ->
                if (ack.isNotEmpty()) {
                    val response = ack[0] as c_2
                    val success = try {
                        response.b("success")
                    } catch (e: Exception) {
                        false
                    }
                    if (success) {
                        Log.d(TAG, "✅ FCM token and device info sent to server: $deviceModel, $deviceBrand, $deviceManufacturer, $deviceOSVersion")
                    } else {
                        // optString falls back to "" when the server sends no error text.
                        val error = response.i("error", "")
                        Log.e(TAG, "❌ Failed to send FCM token with device info: $error")
                    }
                }
            })
        }
    }

    // ========== Listeners ==========
    fun listenForMessages(context: Context, onMessage: (String, String?, String?, String?, String, Long) -> Unit) {
        // off() before on() keeps repeated calls from stacking handlers, and also removes any
        // other chatMessage listener on this socket.
        socket.d("chatMessage")
        socket.g("chatMessage") { args -> handleChatMessageEvent(args, onMessage, context) }
    }

    fun listenForMessageStatus(onStatusUpdate: (String, String) -> Unit) {
        socket.d("messageStatusUpdate")
        socket.g("messageStatusUpdate") { args -> handleMessageStatusEvent(args, onStatusUpdate) }
    }

    fun listenForTypingStatus(onTyping: (String, Boolean) -> Unit) {
        socket.d("typingStatus")
        socket.g("typingStatus") { args -> handleTypingStatusEvent(args, onTyping) }
    }

    fun listenForUserStatus(onStatusChanged: (String, Boolean) -> Unit) {
        socket.d("userStatusChanged")
        socket.g("userStatusChanged") { args -> handleUserStatusEvent(args, onStatusChanged) }
    }

    /**
     * requestOnlineUsers registers the listener before emitting, so the reply cannot arrive
     * unhandled; the getOnlineUsers emitted by onSocketConnect also reaches this listener.
     */
    fun requestOnlineUsers(onResult: (List<String>) -> Unit) {
        socket.d("onlineUsers")
        socket.g("onlineUsers") { args -> handleOnlineUsersEvent(args, onResult) }
        socket.b("getOnlineUsers")
    }

    // ========== Handlers ==========
    private fun handleMessageStatusEvent(args: Array<out Any?>, callback: (String, String) -> Unit) {
        if (args.isEmpty()) return
        val data = args[0] as c_2
        // getString throws when type or server_id is absent, so nothing is posted for such an
        // event.
        val type = data.f("type")
        val serverId = data.f("server_id")
        mainHandler.post {
            callback(type, serverId)
        }
    }

    private fun handleChatMessageEvent(
        args: Array<out Any?>,
        callback: (String, String?, String?, String?, String, Long) -> Unit,
        context: Context
    ) {
        if (args.isEmpty()) return
        val data = args[0] as c_2
        val senderId = data.i("senderId", "")
        val serverId = data.i("server_id", "")
        // A missing or non-numeric timestamp becomes 0.
        val timestamp = try {
            data.e("timestamp")
        } catch (e: Exception) {
            0L
        }
        var text: String? = null
        var attachmentUrl: String? = null
        var attachmentType: String? = null
        try {
            // get() throws when message is absent; the catch then leaves text, attachmentUrl and
            // attachmentType all null.
            val messageObj = data.a("message")
            when (messageObj) {
                is c_2 -> {
                    text = messageObj.i("text", "")
                    attachmentUrl = messageObj.g("attachment_url") as? String
                    attachmentType = messageObj.g("attachment_type") as? String
                }
                is String -> {
                    // Try to parse as JSON if it looks like JSON
                    if (messageObj.trim().startsWith("{")) {
                        val json = c_2(messageObj)
                        text = json.i("text", "")
                        attachmentUrl = json.g("attachment_url") as? String
                        attachmentType = json.g("attachment_type") as? String
                    } else {
                        text = messageObj
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "⚠️ Error parsing message JSON: ${e.message}")
        }
        // The attachment type wins over text: "video" gives "🎥 Video", "pdf" gives "📎 Attachment",
        // and no type falls back to text or "".
        val displayText = when {
            attachmentType == "image" -> "📷 Image"
            attachmentType == "video" -> "🎥 Video"
            attachmentType != null -> "📎 Attachment"
            else -> text ?: ""
        }
        mainHandler.post {
            // The callback gets the raw fields while the notification gets the summary, and a
            // notification is sent for every received message.
            callback(senderId, text, attachmentUrl, attachmentType, serverId, timestamp)
            NotificationUtils.sendNotification(context, senderId, displayText, "chat", null)
        }
    }

    private fun handleTypingStatusEvent(args: Array<out Any?>, callback: (String, Boolean) -> Unit) {
        if (args.isEmpty()) return
        val data = args[0] as c_2
        val senderId = data.f("senderId")
        // getBoolean throws if isTyping is missing or is neither a boolean nor "true"/"false".
        val isTyping = data.b("isTyping")
        mainHandler.post {
            callback(senderId, isTyping)
        }
    }

    private fun handleUserStatusEvent(args: Array<out Any?>, callback: (String, Boolean) -> Unit) {
        if (args.isEmpty()) return
        val data = args[0] as c_2
        val userId = data.f("userId")
        val online = data.b("online")
        Log.d(TAG, "📡 User $userId is now ${if (online) "ONLINE" else "OFFLINE"}")
        mainHandler.post {
            callback(userId, online)
        }
    }

    private fun handleOnlineUsersEvent(args: Array<out Any?>, onResult: (List<String>) -> Unit) {
        if (args.isEmpty()) return
        // Entries are stringified, so a numeric id 7 becomes "7"; a null entry becomes "null".
        val usersArray = args[0] as a_2
        val users = ArrayList<String>(usersArray.a.size)
        for (i in 0 until usersArray.a.size) {
            users.add(usersArray.a(i).toString())
        }
        Log.d(TAG, "👥 Online users: $users")
        mainHandler.post {
            onResult(users)
        }
    }

    // ========== Ack Callbacks ==========
    private fun onUserOnlineAck(ack: Array<out Any?>) {
        Log.d(TAG, "userOnline ack: ${j_2.H(ack)}")
    }

    private fun onUserOfflineAck(ack: Array<out Any?>) {
        Log.d(TAG, "userOffline ack: ${j_2.H(ack)}")
    }

    // ========== State for other parts ==========
    /** Whether the socket is connected now. */
    fun isConnected(): Boolean = isConnected

    /** Set by the background sync while it runs. */
    @Volatile
    var isWorkerActive = false
}

// The short names below are socket.io's and org.json's members as this file calls them.
private fun t_2.g(event: String, listener: (Array<out Any?>) -> Unit) {
    // Adapts Socket.on so the listener receives the raw event arguments array.
    on(event) { args -> listener(args) }
}

private fun t_2.b(event: String, vararg args: Any?) {
    // Forwards to Socket.emit; a trailing Ack argument is taken as the acknowledgement callback.
    emit(event, *args)
}

private fun t_2.d(event: String) {
    off(event)
}

/**
 * Reads the client's live connection flag, unlike the isConnected field.
 */
private val t_2.c: Boolean
    get() = connected()

/**
 * Takes value before key, the reverse of JSONObject.put, so call sites read j(value, "key").
 */
private fun c_2.j(value: Any?, key: String): c_2 = put(key, value)

/**
 * optString returns the fallback when the key is missing.
 */
private fun c_2.i(key: String, fallback: String): String = optString(key, fallback)

private fun c_2.b(key: String): Boolean = getBoolean(key)

private fun c_2.f(key: String): String = getString(key)

private fun c_2.e(key: String): Long = getLong(key)

private fun c_2.g(key: String): Any? = opt(key)

/**
 * Throws JSONException when the key is absent.
 */
private fun c_2.a(key: String): Any = get(key)

private val a_2.a: List<Any?>
    get() = List(length()) { opt(it) }

private fun a_2.a(index: Int): Any = get(index)

/** kotlin's Array.contentToString under the short name this file calls. */
private object j_2 {
    fun H(array: Array<out Any?>): String = array.contentToString()
}
