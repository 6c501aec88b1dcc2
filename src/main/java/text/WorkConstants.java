package text;

/**
 * Small app-wide values and text helpers: the id of the one-to-one chat now open (set by
 * ChatBoxActivity), and kotlin-stdlib's toIntOrNull / startsWith under this name.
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

    public static Integer toIntOrNull(String text) {
        return kotlin.text.StringsKt.toIntOrNull(text);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
