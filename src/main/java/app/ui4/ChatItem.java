package app.ui4;

/**
 * An entry of the one-to-one chat list (MessageAdapter): a message (MessageItem), a day header
 * (DateHeader) or the typing indicator (TypingIndicator.INSTANCE).
 */
public abstract class ChatItem {
}
