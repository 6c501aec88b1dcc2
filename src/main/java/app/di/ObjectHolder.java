package app.di;

import G2.e;

import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Provider that always returns the object it was built with.
 */
public final class ObjectHolder implements ScopedProvider {
    public static ObjectHolder instance;
    public final Object value;

    public ObjectHolder(Object obj) {
        this.value = obj;
    }

    /**
     * The arguments are row index, row span, column index, column span, heading flag and selected
     * flag.
     */
    public static ObjectHolder obtainCollectionItem(int i, int i2, int i3, int i4, boolean z, boolean z2) {
        return new ObjectHolder(AccessibilityNodeInfo
                .CollectionItemInfo.obtain(i, i2, i3, i4, z, z2));
    }

    // Returns once no other thread holds the lock on the value.
    public void awaitLock() {
        synchronized (this.value) {
        }
    }

    @Override
    public Object get() {
        return this.value;
    }

    public ObjectHolder() {
        this.value = new Object();
        new Handler(Looper.getMainLooper(), new e(0, this));
    }
}
