package app.ui3;

import androidx.lifecycle.Observer;

import app.internal.FunctionAdapter;

import app.functions.SuccessCallback;

/**
 * Wraps a SuccessCallback as a LiveData Observer. Every kind branch behaves the same; kind only
 * records which wrapper was built.
 */
public final class ObserverFunctionAdapter implements Observer, FunctionAdapter {
    public final int kind;
    public final SuccessCallback function;

    public ObserverFunctionAdapter(SuccessCallback function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final SuccessCallback getFunctionDelegate() {
        switch (kind) {
            case 0:
                return function;
            case 1:
                return function;
            case 2:
                return function;
            default:
                return function;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                // Each emitted value is passed to the callback unchanged.
                function.onSuccess(obj);
                return;
            case 1:
                function.onSuccess(obj);
                return;
            case 2:
                function.onSuccess(obj);
                return;
            default:
                function.onSuccess(obj);
                return;
        }
    }

    /**
     * Equality depends only on the wrapped callback. Two adapters around the same callback are
     * equal even with different kinds, so a fresh wrapper matches one that is already registered.
     */
    @Override
    public final boolean equals(Object any) {
        boolean equals;
        switch (kind) {
            case 0:
                // Only objects that are both Observer and FunctionAdapter can compare equal.
                if (!(any instanceof Observer) || !(any instanceof FunctionAdapter)) {
                    return false;
                }
                SuccessCallback delegate = ((FunctionAdapter) any).getFunctionDelegate();
                equals = function.equals(delegate);
                return equals;
            case 1:
                if (!(any instanceof Observer) || !(any instanceof FunctionAdapter)) {
                    return false;
                }
                SuccessCallback delegate2 = ((FunctionAdapter) any).getFunctionDelegate();
                equals = function.equals(delegate2);
                return equals;
            case 2:
                if (!(any instanceof Observer) || !(any instanceof FunctionAdapter)) {
                    return false;
                }
                SuccessCallback delegate3 = ((FunctionAdapter) any).getFunctionDelegate();
                equals = function.equals(delegate3);
                return equals;
            default:
                if (!(any instanceof Observer) || !(any instanceof FunctionAdapter)) {
                    return false;
                }
                SuccessCallback delegate4 = ((FunctionAdapter) any).getFunctionDelegate();
                equals = function.equals(delegate4);
                return equals;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the wrapped callback so that hashCode stays consistent with equals.
        switch (kind) {
            case 0:
                return function.hashCode();
            case 1:
                return function.hashCode();
            case 2:
                return function.hashCode();
            default:
                return function.hashCode();
        }
    }
}
