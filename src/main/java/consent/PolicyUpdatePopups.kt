package consent

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import app.di3.ComponentHolder
import com.calsara.keyboard.R
import policy.PolicyPage
import update.UpdateType
import util.ContextHelper

/**
 * The keyboard's answer to a policy update (the keyboard's piece of the merged
 * `KeyboardActionLambda`). A minor update shows a short notice above the keyboard, "<what changed>
 * <link>", whose [LinkSpan] opens the changed page; it goes away after [SHOW_MS] or on a touch
 * outside. A major one shows the shared [PopupController]'s update popup ([PolicyUpdateView]); its
 * continue shows the consent panel ([ConsentView]), whose accept closes both.
 */
class PolicyUpdatePopups(context: Context, private val anchor: View) : (PolicyUpdate) -> Unit {
    private val context: Context = context.applicationContext
    private val handler = Handler(Looper.getMainLooper())

    /** The notice showing now, if any. */
    var notice: PopupWindow? = null
        private set

    override fun invoke(policyUpdate: PolicyUpdate) {
        when (policyUpdate.type) {
            UpdateType.MINOR -> showNotice(policyUpdate.policy)
            UpdateType.MAJOR -> showUpdatePopup(policyUpdate.policy)
        }
    }

    private fun showNotice(page: PolicyPage) {
        notice?.dismiss()
        notice = null
        handler.removeCallbacksAndMessages(null)
        val message = context.getString(
            when (page) {
                PolicyPage.PRIVACY_POLICY -> R.string.policy_notice_privacy_policy_updated
                PolicyPage.TERMS_OF_SERVICE -> R.string.policy_notice_terms_updated
                PolicyPage.ALL -> R.string.policy_notice_both_updated
            },
        )
        val link = context.getString(R.string.policy_notice_link)
        val url = System.getProperty(POLICY_PAGES_URL_SETTING, DEFAULT_POLICY_PAGES_URL) + when (page) {
            PolicyPage.PRIVACY_POLICY -> "privacy-policy-keyboards"
            PolicyPage.TERMS_OF_SERVICE -> "terms-of-service"
            PolicyPage.ALL -> "trust-center"
        }
        ContextRef.Companion.initInstance(context)
        val view = LayoutInflater.from(context).inflate(R.layout.policy_update_notice, null)
        val text: TextView = checkNotNull(view.findViewById(R.id.policy_update_notice_text))
        val theme = ComponentHolder.instance?.themeRepository()?.getSelectedTheme()?.resources
        text.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = context.resources.displayMetrics.density * 8f
            setColor(theme?.popupColor ?: Color.DKGRAY)
        }
        val spannable = SpannableString("$message $link")
        // Only the words after the message are the link.
        spannable.setSpan(LinkSpan(url, context, null), message.length + 1, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.text = spannable
        text.movementMethod = LinkMovementMethod.getInstance()
        text.setTextColor(theme?.keyTextColor ?: Color.WHITE)
        // Screen width less 24 px; not focusable, so typing goes on underneath.
        val window = PopupWindow(view, context.resources.displayMetrics.widthPixels - 24, -2)
        window.isOutsideTouchable = true
        window.isFocusable = false
        window.setBackgroundDrawable(null)
        notice = window
        window.showAtLocation(anchor, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 120)
        handler.postDelayed({
            notice?.dismiss()
            notice = null
        }, SHOW_MS)
    }

    /** The popup controller over the application context, made again once its context is gone. */
    private fun controller(): PopupController {
        fun live() = (PopupController.sharedCache?.get() as PopupController?)?.takeIf { it.contextHelper.get() != null }
        live()?.let { return it }
        synchronized(PopupController.Companion) {
            live()?.let { return it }
            return PopupController(context).also { PopupController.sharedCache = ContextHelper(it) }
        }
    }

    private fun showUpdatePopup(page: PolicyPage) {
        val controller = controller()
        val popupContext = controller.contextHelper.get() as Context? ?: return
        controller.dismissPopups()
        val update = PolicyUpdateView(popupContext)
        update.setUpdatedPolicy(page)
        update.setOnContinueClickListener {
            val consent = ConsentView(popupContext)
            val accept = { controller.dismissPopups() }
            controller.popupState.onAcceptClick = accept
            consent.setOnAcceptClickListener(accept)
            controller.popupState.consentPopup = PopupController.showPopup(popupContext, consent, anchor)
        }
        controller.popupState.updatePopup = PopupController.showPopup(popupContext, update, anchor)
    }

    companion object {
        const val SHOW_MS = 5000L
    }
}
