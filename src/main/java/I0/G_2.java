package I0;

import androidx.room.util.StringUtil;

/**
 * Room's StringUtil under an obfuscated name: c = appendPlaceholders.
 */
public final class G_2 {
    private G_2() {
    }

    public static void c(StringBuilder builder, int count) {
        StringUtil.appendPlaceholders(builder, count);
    }
}
