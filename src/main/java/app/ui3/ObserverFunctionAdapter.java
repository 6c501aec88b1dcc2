/*
 * Wraps a Kotlin one-argument function as a LiveData Observer whose identity is that function.
 * Every kind behaves the same: onChanged passes each value to the function, and equals and
 * hashCode defer to it. An observer built again around the same function therefore counts as
 * equal, which lets removeObserver find the one registered earlier.
 */
package app.ui3;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.FunctionAdapter;

import kotlin.jvm.functions.Function1;

public final class ObserverFunctionAdapter implements Observer, FunctionAdapter {
    /**
     * Only selects a switch branch; no branch acts differently from the others.
     */
    public final int kind;
    public final Function1 function;

    public ObserverFunctionAdapter(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Function1 getFunctionDelegate() {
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
                function.invoke(obj);
                return;
            case 1:
                function.invoke(obj);
                return;
            case 2:
                function.invoke(obj);
                return;
            default:
                function.invoke(obj);
                return;
        }
    }

    @Override
    public final boolean equals(Object any) {
        boolean equals;
        switch (kind) {
            case 0:
                // Any object that is both an Observer and a FunctionAdapter can be equal, whatever
                // its class, if its delegate equals this function.
                if (!(any instanceof Observer) || !(any instanceof FunctionAdapter)) {
                    return false;
                }
                Object delegate = ((FunctionAdapter) any).getFunctionDelegate();
                equals = function.equals(delegate);
                return equals;
            case 1:
                if (!(any instanceof Observer) || !(any instanceof FunctionAdapter)) {
                    return false;
                }
                Object delegate2 = ((FunctionAdapter) any).getFunctionDelegate();
                equals = function.equals(delegate2);
                return equals;
            case 2:
                if (!(any instanceof Observer) || !(any instanceof FunctionAdapter)) {
                    return false;
                }
                Object delegate3 = ((FunctionAdapter) any).getFunctionDelegate();
                equals = function.equals(delegate3);
                return equals;
            default:
                if (!(any instanceof Observer) || !(any instanceof FunctionAdapter)) {
                    return false;
                }
                Object delegate4 = ((FunctionAdapter) any).getFunctionDelegate();
                equals = function.equals(delegate4);
                return equals;
        }
    }

    @Override
    public final int hashCode() {
        switch (kind) {
            case 0:
                // Consistent with equals, which also compares only the function.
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
