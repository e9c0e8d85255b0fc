package consent

import android.content.Context
import java.lang.ref.WeakReference

/** Where the policy pages live when the client config names none; the setting points elsewhere. */
internal const val POLICY_PAGES_URL_SETTING = "policy.pages.url"
internal const val DEFAULT_POLICY_PAGES_URL = "https://www.legal.example/"

/**
 * The policy links' shared [ContextRef]: made once over the application context, before a default
 * policy page is used.
 */
object PolicyDefaults {
    val component: PolicyDefaults get() = this

    /** The name ConsentView knows it by. */
    fun initInstance(context: Context): ContextRef = initialize(context)

    fun initialize(context: Context): ContextRef {
        (ContextRef.instance?.get() as ContextRef?)?.takeIf { it.contextRef.get() != null }?.let { return it }
        synchronized(ContextRef.Companion) {
            (ContextRef.instance?.get() as ContextRef?)?.takeIf { it.contextRef.get() != null }?.let { return it }
            return ContextRef(context.applicationContext).also { ContextRef.instance = WeakReference(it) }
        }
    }
}
