package app.coroutines.handler

import A4.f_2
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

import b4.h

import java.lang.reflect.Constructor

abstract class MainHandlerProvider {
    companion object {
        @Volatile
        private var choreographer: Choreographer? = null

        /**
         * Returns a Handler on the given looper, asynchronous where the platform allows it.
         */
        fun createHandler(looper: Looper): Handler {
            if (Build.VERSION.SDK_INT >= 28) {
                // Handler.createAsync is looked up from API level 28 on.
                val method = Handler::class.java.getDeclaredMethod(
                    "createAsync", Looper::class.java
                )
                // createAsync is static, so the receiver is null.
                return method.invoke(null, looper) as Handler
            }
            // Older API levels: use the hidden async constructor if it exists.
            val constructor: Constructor<Handler> = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.java
                )
            } catch (ignored: NoSuchMethodException) {
                // Hidden constructor absent. Fall back to non-async constructor.
                return Handler(looper)
            }
            // The final true asks for an asynchronous handler.
            return constructor.newInstance(looper, null, true)
        }

        /** The main-thread dispatcher, or null when its handler could not be created. */
        @JvmField
        val dispatcher: f_2?

        init {
            // A failure while creating the handler is captured by R0.f_2.i instead of escaping the
            // initializer.
            val result: Any = try {
                f_2(createHandler(Looper.getMainLooper()), false)
            } catch (t: Throwable) {
                R0.f_2.i(t)
            }
            dispatcher = (if (result is h) null else result) as f_2?
        }
    }
}
