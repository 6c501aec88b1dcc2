package functions;

import kotlin.jvm.functions.Function1;

/**
 * kotlin.jvm.functions.Function1 under an app name: apply = invoke; Room's connection reaches
 * apply as app.sqlite.ConnectionWrapper (the app's Connection), whoever calls it.
 */
public interface SuccessCallback extends Function1<Object, Object> {
    Object apply(Object obj);

    @Override
    default Object invoke(Object obj) {
        return apply(app.sqlite.ConnectionWrapper.of(obj));
    }
}
