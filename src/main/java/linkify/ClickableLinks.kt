// Makes the web addresses in a chat message tappable: each opens through the given opener (the in-keyboard
// browser's LinkOpener), drawn in the message's text colour and underlined.
package linkify

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import android.widget.TextView

fun TextView.applyClickableLinks(color: Int, openLink: (String) -> Unit) {
    val spannable = SpannableString(text ?: return)
    val matcher = Patterns.WEB_URL.matcher(spannable)
    var found = false
    while (matcher.find()) {
        val url = matcher.group()
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = openLink(url)

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = true
            }
        }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        found = true
    }
    if (found) {
        text = spannable
        movementMethod = LinkMovementMethod.getInstance()
    }
}
