/*
 * Builds Handlers that post asynchronous messages, which a looper's synchronous barriers do not
 * hold back. From API 28 it calls Handler.createAsync reflectively; older releases try the
 * three-argument constructor with async set to true.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlers {

    @JvmField
    val FLAGS_NONE: Int = 0

    init {
        // Builds the main-thread wrapper eagerly; any failure is ignored.
        runCatching { HandlerWrapper(createAsyncHandler(Looper.getMainLooper())) }.getOrNull()
    }

    @Volatile
    private var choreographer: Choreographer? = null

    @JvmStatic
    @Suppress("PrivateApi", "SoonBlockedPrivateApi")
    fun createAsyncHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= 28) {
            val handler = Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper)
            return handler as Handler
        }
        val constructor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType,
            )
        } catch (ignored: NoSuchMethodException) {
            // If that constructor is absent, this plain Handler posts ordinary synchronous
            // messages.
            return Handler(looper)
        }
        return constructor.newInstance(looper, null, true)
    }
}
