/*
 * Holds one fixed value that get() returns unchanged. The no-argument constructor uses a fresh
 * Object as that value, and awaitLock() waits on that object's monitor.
 */
package app.di;

import G2.e;

import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityNodeInfo;

public final class ObjectHolder implements ScopedProvider {
    public static ObjectHolder instance;
    public final Object value;

    public ObjectHolder(Object obj) {
        this.value = obj;
    }

    /**
     * Wraps the collection item info obtained for the given row, column, spans and flags.
     */
    public static ObjectHolder obtainCollectionItem(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean heading, boolean selected) {
        return new ObjectHolder(AccessibilityNodeInfo
                .CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected));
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
        // The Handler is bound to the main looper, so its callback runs on the main thread.
        new Handler(Looper.getMainLooper(), new e(0, this));
    }
}
