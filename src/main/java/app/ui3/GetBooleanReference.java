package app.ui3;

import android.content.SharedPreferences;

public final class GetBooleanReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    /**
     * Shared instance used as the getter for boolean preferences. Arity 3 matches invoke(prefs, key,
     * default).
     */
    public static final GetBooleanReference BOOLEAN_GETTER = new GetBooleanReference(3, SharedPreferences.class, "getBoolean", "getBoolean(Ljava/lang/String;Z)Z", 0);

    public GetBooleanReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        SharedPreferences preferences = (SharedPreferences) p1;
        String key = (String) p2;
        // Unboxing requires a Boolean default. Any other type throws ClassCastException, and null
        // throws NullPointerException.
        boolean defaultValue = (Boolean) p3;
        return Boolean.valueOf(preferences.getBoolean(key, defaultValue));
    }

    /** The name MainActivity reads: the same shared instance. */
    public static final GetBooleanReference INSTANCE = BOOLEAN_GETTER;
}
