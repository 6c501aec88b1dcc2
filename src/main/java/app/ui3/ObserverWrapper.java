/*
 * Lets a Kotlin one-argument function stand in as a LiveData observer. Because
 * getFunctionDelegate, equals and hashCode all go through delegate, two wrappers built around the
 * same function compare equal and hash alike, even when their kind values differ. Looking up or
 * removing an observer by equality therefore finds either wrapper.
 */
package app.ui3;

import androidx.lifecycle.Observer;

/**
 * Adapts a kotlin.jvm.functions.Function1 callback to a LiveData Observer. Every kind behaves the same: onChanged forwards
 * the value, and equality and hashing use only the delegate.
 */
public final class ObserverWrapper implements Observer, kotlin.jvm.internal.FunctionAdapter {
    public final kotlin.jvm.functions.Function1 delegate;
    /**
     * Stored only to pick switch branches, so a kind of 0 and a kind of 7 give identical results.
     */
    public final int kind;

    public ObserverWrapper(kotlin.jvm.functions.Function1 delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final kotlin.jvm.functions.Function1 getFunctionDelegate() {
        return delegate;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0 :
                // The value, including null, is passed through unchanged, and whatever delegate
                // returns is discarded.
                delegate.invoke(obj);
                break;
            case 1 :
                delegate.invoke(obj);
                break;
            case 2 :
                delegate.invoke(obj);
                break;
            case 3 :
                delegate.invoke(obj);
                break;
            case 4 :
                delegate.invoke(obj);
                break;
            default :
                delegate.invoke(obj);
                break;
        }

    }

    @Override
    public final boolean equals(Object other) {
        switch (kind) {
            case 0 :
                // A null other fails both instanceof tests and gives false. The other object must
                // be both an Observer and a FunctionAdapter, so an Observer that is not a
                // FunctionAdapter is never equal, whatever it wraps.
                if (other instanceof Observer && other instanceof kotlin.jvm.internal.FunctionAdapter) {
                    // Comparing against the other side's getFunctionDelegate keeps the test
                    // symmetric between two wrappers of this class.
                    return delegate.equals(((kotlin.jvm.internal.FunctionAdapter) other).getFunctionDelegate());
                }
                return false;
            case 1 :
                if (other instanceof Observer && other instanceof kotlin.jvm.internal.FunctionAdapter) {
                    return delegate.equals(((kotlin.jvm.internal.FunctionAdapter) other).getFunctionDelegate());
                }
                return false;
            case 2 :
                if (other instanceof Observer && other instanceof kotlin.jvm.internal.FunctionAdapter) {
                    return delegate.equals(((kotlin.jvm.internal.FunctionAdapter) other).getFunctionDelegate());
                }
                return false;
            case 3 :
                if (other instanceof Observer && other instanceof kotlin.jvm.internal.FunctionAdapter) {
                    return delegate.equals(((kotlin.jvm.internal.FunctionAdapter) other).getFunctionDelegate());
                }
                return false;
            case 4 :
                if (other instanceof Observer && other instanceof kotlin.jvm.internal.FunctionAdapter) {
                    return delegate.equals(((kotlin.jvm.internal.FunctionAdapter) other).getFunctionDelegate());
                }
                return false;
            default :
                if (other instanceof Observer && other instanceof kotlin.jvm.internal.FunctionAdapter) {
                    return delegate.equals(((kotlin.jvm.internal.FunctionAdapter) other).getFunctionDelegate());
                }
                return false;
        }

    }

    @Override
    public final int hashCode() {
        switch (kind) {
            case 0 :
                // Hashing only delegate keeps hashCode consistent with equals, which also ignores
                // kind.
                return delegate.hashCode();
            case 1 :
                return delegate.hashCode();
            case 2 :
                return delegate.hashCode();
            case 3 :
                return delegate.hashCode();
            case 4 :
                return delegate.hashCode();
            default :
                return delegate.hashCode();
        }

    }
}
