package text;

/**
 * Small app-wide values: the id of the one-to-one chat now open (set by ChatBoxActivity).
 */
public final class WorkConstants {
    private static volatile String activeChatId;

    private WorkConstants() {
    }

    public static void setActiveChatId(String chatId) {
        activeChatId = chatId;
    }

    public static String getActiveChatId() {
        return activeChatId;
    }
}
