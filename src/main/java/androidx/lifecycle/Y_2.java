package androidx.lifecycle;

/** Stands for androidx.lifecycle.LifecycleOwnerKt under its obfuscated name: e = getLifecycleScope. */
public final class Y_2 {
    private Y_2() {
    }

    public static LifecycleCoroutineScope e(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
