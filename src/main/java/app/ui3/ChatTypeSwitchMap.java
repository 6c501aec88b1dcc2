/*
 * Maps each ChatType ordinal to a switch case number, USER to 1 and GROUP to 2. Any other constant
 * stays 0, and a constant absent at run time is skipped through the NoSuchFieldError catch.
 */
package app.ui3;

import com.mimeno.models.ChatType;

public abstract class ChatTypeSwitchMap {
    public static final int[] $SwitchMap$com$mimeno$models$ChatType;

    static {
        int[] map = new int[ChatType.values().length];
        try {
            map[ChatType.USER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ChatType.GROUP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mimeno$models$ChatType = map;
    }
}
