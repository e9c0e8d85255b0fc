/*
 * Builds a step screen in code: a white, centred vertical column holding a large black title, a
 * smaller dark-grey line of text and one button whose click runs the given callback. Nothing is
 * cached, so each call makes new views.
 */
package app.onboarding

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/** The view of a plain activation step: a title, a line of text and one button. */
object StepView {
    @JvmStatic
    fun create(context: Context, title: String, text: String, button: String, onClick: () -> Unit): View {
        // This is 24 dp in pixels. At density 2.0, pad is 48 px, so the text line below gets 24 px
        // above it and 48 px below.
        val pad = (24 * context.resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(Color.WHITE)
            addView(TextView(context).apply {
                this.text = title
                textSize = 24f
                setTextColor(Color.BLACK)
                gravity = Gravity.CENTER
            })
            addView(TextView(context).apply {
                this.text = text
                textSize = 16f
                setTextColor(Color.DKGRAY)
                gravity = Gravity.CENTER
                setPadding(0, pad / 2, 0, pad)
            })
            addView(Button(context).apply {
                this.text = button
                setOnClickListener { onClick() }
            })
        }
    }
}
