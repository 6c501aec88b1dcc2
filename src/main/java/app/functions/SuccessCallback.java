package app.functions;

import kotlin.jvm.functions.Function1;

/**
 * kotlin.jvm.functions.Function1 under an app name: runQuery = invoke. Room's connection reaches
 * runQuery as app.sqlite.ConnectionWrapper (the app's Connection), whoever calls it.
 */
public interface SuccessCallback extends Function1<Object, Object> {
    Object runQuery(Object obj);

    @Override
    default Object invoke(Object obj) {
        return runQuery(app.sqlite.ConnectionWrapper.of(obj));
    }
}
