/*
 * Passes exceptions from a coroutine context element to the thread's uncaught-exception
 * pre-handler, which is found once by reflection on Thread and cached. The cached field holds this
 * object until the first lookup, so a cached null still means the lookup ran and found nothing.
 */
package app.coroutines.handler;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import app.coroutines.ExceptionHandlerKey;

public final class PreHandlerExceptionHandler extends app.context.ContextElementBase implements app.context.ExceptionHandler {
    /**
     * Starts as this as an unresolved marker; after the first lookup it holds the Method or null,
     * so a failed lookup is never retried.
     */
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        super(ExceptionHandlerKey.INSTANCE);
    }

    // Forwards the exception to the platform's uncaught-exception pre-handler on API 26 and 27
    public final void handleException(Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Method method;
        // Outside SDK 26 to 27 nothing happens; for example SDK 25 and SDK 28 both return here.
        if (Build.VERSION.SDK_INT < 26 || 28 <= Build.VERSION.SDK_INT) {
            return;
        }
        Object cached = this._preHandler;
        if (cached != this) {
            method = (Method) cached;
        } else {
            try {
                method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", null);
                // Only a public static method is kept, since it is later invoked with a null
                // receiver.
                if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                    method = null;
                }
            } catch (Throwable unused) {
                method = null;
            }
            this._preHandler = method;
        }
        Object preHandler = method != null ? method.invoke(null, null) : null;
        // A null result or one that is not an UncaughtExceptionHandler is skipped.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = preHandler instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) preHandler : null;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
        }
    }
}
