/*
 * Builds a scrolling column with one text row per language when the screen is shown, and hands it
 * to the views handler in place of the keyboard content. It then restyles the rows each time the
 * loader's state flow emits. onShow fills list and collector, render reads list, and onHide
 * cancels the collection and clears list. A show must therefore come before a hide, and render
 * does nothing once the screen is hidden.
 */
package app.ui.translate

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.analytics.ScreenEvent
import app.core.LogFacade
import app.keyboard.core.Screen
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import loader.PageLoader
import viewdeps.ViewDependencies

/**
 * The translation language list, shown in place of the keys (a plain-view stand-in for the
 * Compose LanguageScreen, which stays out of the build): the picked language is bold, a tap picks
 * another one.
 */
class LanguageListScreen(private val dependencies: ViewDependencies) : Screen {
    private var list: LinearLayout? = null
    private var collector: Job? = null

    override fun getAnalyticsScreen(): ScreenEvent? = null

    override fun onShow() {
        LogFacade.logger.verbose("onAttach")
        val context = dependencies.context
        val loader: PageLoader = dependencies.loader
        val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        TranslationLanguage.ALL.forEach { language ->
            rows.addView(TextView(context).apply {
                // The row's tag keeps the language code so that render can match it against the
                // state's selected code without a separate map.
                tag = language.code
                // Turns the uppercased display name into sentence case, so "FRENCH" becomes
                // "french" and then "French".
                text = language.longLabel.lowercase().replaceFirstChar { it.uppercase() }
                setPadding(32, 24, 32, 24)
                setOnClickListener { loader.select(language.code) }
            })
        }
        list = rows
        dependencies.viewsHandler.hostKeyboardContent(ScrollView(context).apply {
            addView(rows, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        })
        // Both !! assume the loader's scope and state are set before the screen is shown, or
        // onShow throws. The outer job is kept so that cancelling it in onHide also cancels the
        // child launched inside it.
        collector = loader.scope!!.launch {
            launch { CollectStateCoroutine(loader)() }
            loader.state!!.collect { state -> render(state.language) }
        }
    }

    private fun render(selected: String?) {
        val rows = list ?: return
        for (i in 0 until rows.childCount) {
            val row = rows.getChildAt(i) as TextView
            // A selected code of null, or one matching no row's tag, leaves every row normal.
            row.setTypeface(null, if (row.tag == selected) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    override fun onHide() {
        LogFacade.logger.verbose("onDetach")
        collector?.cancel()
        collector = null
        dependencies.viewsHandler.restoreKeyboardLayout()
        list = null
    }
}
