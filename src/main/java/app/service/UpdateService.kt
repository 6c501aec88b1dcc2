package app.service

/** The presence writer under the name the update jobs use: the same class as chat.ChatService. */
typealias UpdateService = chat.ChatService
