package injection

import android.os.Handler
import android.os.Looper
import app.di3.ComponentHolder
import com.calsara.keyboard.features.mainApp.notifications.ContentUpdatesWorker
import dagger.android.AndroidInjector
import sender.NotificationSender
import startup.ActivationConfig
import java.util.concurrent.FutureTask

/**
 * The main app's graph for its background work: the content-updates worker's members come from
 * the root component that the program's start built (ComponentHolder.instance).
 */
object MainAppComponentHolder {
    @JvmStatic
    val component: AndroidInjector<ContentUpdatesWorker>
        get() {
            val root = checkNotNull(ComponentHolder.instance) { "the program has not started" }
            return AndroidInjector { worker ->
                worker.context = root.context
                worker.notificationSender = NotificationSender(root.context)
                worker.activationExtensions = ActivationConfig.getInstance()
                worker.keyboardThemesRepo = onMainThread { root.themeRepository() }
            }
        }

    /** The theme repository starts observing LiveData when it is made, which Android allows on the main thread only. */
    private fun <T> onMainThread(block: () -> T): T {
        if (Looper.myLooper() == Looper.getMainLooper()) return block()
        val result = FutureTask(block)
        Handler(Looper.getMainLooper()).post(result)
        return result.get()
    }
}
