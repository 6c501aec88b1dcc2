package flows;

import props.SystemProps;

public abstract class FlowDefaults {
    /**
     * Always 0: the static block assigns it once and never changes it.
     */
    public static final int defaultConcurrency;

    static {
        defaultConcurrency = 0;
        SystemProps.readInt("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Integer.MAX_VALUE);
    }
}
