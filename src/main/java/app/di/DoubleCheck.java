/*
 * Caches the first result of a wrapped provider so every later get() returns that same object.
 * Both fields are volatile, and the delegate is only called while holding this object's lock.
 * UNINITIALIZED marks a value not yet computed, so even a null result gets cached.
 */
package app.di;

public final class DoubleCheck implements Y3.a_2 {
    public static final Object UNINITIALIZED = new Object();
    public volatile ScopedProvider delegate;
    public volatile Object instance;

    public static Y3.a_2 wrap(ScopedProvider provider) {
        if ((Object) provider instanceof DoubleCheck) {
            return provider;
        }
        DoubleCheck doubleCheck = new DoubleCheck();
        doubleCheck.instance = UNINITIALIZED;
        doubleCheck.delegate = provider;
        return doubleCheck;
    }

    @Override
    public final Object get() {
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;
        // Fast path: once instance holds a real value, no lock is taken.
        if (result == uninitialized) {
            synchronized (this) {
                result = this.instance;
                if (result == uninitialized) {
                    result = this.delegate.get();
                    Object stored = this.instance;
                    // If delegate.get() calls get() again on the same thread, it re-enters the
                    // lock and may store a value first. A matching result is kept and a differing
                    // one throws. The delegate is dropped after success.
                    if (stored == uninitialized || stored == result) {
                        this.instance = result;
                        this.delegate = null;
                    } else {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + stored + " & " + result + ". This is likely due to a circular dependency.");
                    }
                }
            }
        }
        return result;
    }
}
