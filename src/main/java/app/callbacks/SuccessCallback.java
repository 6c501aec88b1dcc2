package app.callbacks;

/**
 * Stands for kotlin.jvm.functions.Function1 whose invoke is written {@code onSuccess} (through
 * p4.l_2, so an instance can be handed to code that takes a Function1).
 */
public interface SuccessCallback extends p4.l_2 {
    Object onSuccess(Object value);

    @Override
    default Object j(Object value) {
        return onSuccess(value);
    }
}
