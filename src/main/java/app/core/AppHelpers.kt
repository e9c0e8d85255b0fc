package app.core

import android.content.Context
import startup.ActivationConfig

/** The program's start, shared by the Application, the launcher and the keyboard service. */
object AppHelpers {
    @Volatile
    private var initializedFor: Context? = null

    /**
     * Sets up the program once per application: the activation state, the SDK and the dependency
     * graph. Later calls with the same application do nothing.
     */
    @JvmStatic
    @Synchronized
    fun initializeApp(context: Context) {
        val app = context.applicationContext
        if (initializedFor === app) return
        initializedFor = app
        ActivationConfig.init(app)
    }
}
