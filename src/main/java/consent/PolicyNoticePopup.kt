package consent

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import app.di3.ComponentHolder
import com.calsara.keyboard.R
import policy.PolicyPage
import update.UpdateType

/**
 * The keyboard's answer to a policy update (the keyboard's piece of the merged
 * `KeyboardActionLambda`): a minor update shows a short notice above the keyboard, "<what changed>
 * <link>", whose link opens the changed page; it goes away after [SHOW_MS] or on a touch outside.
 * Only minor updates are reported by the policy check.
 */
class PolicyNoticePopup(context: Context, private val anchor: View) : (PolicyUpdate) -> Unit {
    private val context: Context = context.applicationContext
    private val handler = Handler(Looper.getMainLooper())

    /** The notice showing now, if any. */
    var popup: PopupWindow? = null
        private set

    override fun invoke(policyUpdate: PolicyUpdate) {
        if (policyUpdate.type != UpdateType.MINOR) return
        popup?.dismiss()
        popup = null
        handler.removeCallbacksAndMessages(null)
        val page = policyUpdate.policy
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
        PolicyDefaults.component.initialize(context)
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
        spannable.setSpan(PageLink(url), message.length + 1, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.text = spannable
        text.movementMethod = LinkMovementMethod.getInstance()
        text.setTextColor(theme?.keyTextColor ?: Color.WHITE)
        // Screen width less 24 px; not focusable, so typing goes on underneath.
        val window = PopupWindow(view, context.resources.displayMetrics.widthPixels - 24, -2)
        window.isOutsideTouchable = true
        window.isFocusable = false
        window.setBackgroundDrawable(null)
        popup = window
        window.showAtLocation(anchor, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 120)
        handler.postDelayed({
            popup?.dismiss()
            popup = null
        }, SHOW_MS)
    }

    /** Opens [url] outside the keyboard. */
    private inner class PageLink(val url: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = true
        }
    }

    companion object {
        const val SHOW_MS = 5000L
    }
}
