/*
 * Process-wide static set shared by all callers, insertion-ordered and without duplicates.
 */
package app.account;

import java.util.LinkedHashSet;

public abstract class ChatRegistry {
    public static final LinkedHashSet openChats = new LinkedHashSet();
}
