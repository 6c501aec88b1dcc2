package app.ui4;

/**
 * The single typing-indicator entry of the chat list; MessageAdapter keeps it last.
 */
public final class TypingIndicator extends ChatItem {

    public static final TypingIndicator INSTANCE = new TypingIndicator();

    private TypingIndicator() {
    }

    @Override
    public final String toString() {
        return "TypingIndicator";
    }
}
