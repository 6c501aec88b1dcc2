package N1;

/**
 * Room's RoomOpenDelegate.ValidationResult (a final class) under an obfuscated name; Y.g_2 turns
 * it into the real one.
 */
public final class y_2 {
    public final boolean isValid;
    public final String expectedFoundMsg;

    public y_2(boolean isValid, String expectedFoundMsg) {
        this.isValid = isValid;
        this.expectedFoundMsg = expectedFoundMsg;
    }
}
