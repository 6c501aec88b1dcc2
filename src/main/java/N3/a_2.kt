package N3

/** Stands for io.socket.client.Ack under its obfuscated name (SocketManager's ack callbacks). */
typealias a_2 = io.socket.client.Ack
