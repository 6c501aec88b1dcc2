package app.helpers;

/**
 * Holds one view (or object) that a callback later writes to; kind tells the holders apart.
 */
public class TargetHolder {
    public final int kind;
    public final Object target;

    public TargetHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
