package q4;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

/** Stands for kotlin.jvm.internal.FunctionAdapter; a = getFunctionDelegate. */
public interface f_2 extends FunctionAdapter {
    Object a();

    @Override
    default Function<?> getFunctionDelegate() {
        return (Function<?>) a();
    }
}
