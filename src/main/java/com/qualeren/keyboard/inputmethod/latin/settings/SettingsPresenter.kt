/*
 * Drives the settings screen through its show and hide cycle. onShow gets a fresh model and view
 * from the factories, gives the view this presenter and fills it with the model's items. It then
 * attaches four observers to the model's LiveData. onHide clears the view, hides and resets the
 * button, detaches those same observers and drops the model and view.
 */
package com.qualeren.keyboard.inputmethod.latin.settings

import app.analytics.Analytics
import app.analytics.ScreenEvent
import app.errorhandling.ErrorPresenter
import app.keyboard.core.ButtonBase
import reporting.ScreenEventEvent

class SettingsPresenter(
    @JvmField val viewProvider: SettingsView_Factory,
    @JvmField val simpleErrorPresenter: ErrorPresenter,
    val analytics: Analytics,
    val modelProvider: SettingsModel_Factory,
) : SettingsContract.Presenter {
    /**
     * The observers are kept as fields, not created per call, so onHide removes the exact
     * instances that onShow registered.
     */
    private val correctionObserver = PresenterObserver(this, 0)
    private val spellCheckObserver = PresenterObserver(this, 1)
    private val enabledObserver = PresenterObserver(this, 2)
    private val suggestionObserver = PresenterObserver(this, 3)

    /**
     * Reading this before setButton throws UninitializedPropertyAccessException, so setButton must
     * come before onShow or onHide.
     */
    internal lateinit var button: ButtonBase
    @JvmField var model: SettingsContract.Model? = null
    @JvmField var view: SettingsContract.View? = null
    override fun getAnalyticsScreen(): ScreenEvent = ScreenEvent.SETTINGS

    override fun onHide() {
        view?.clear()
        button.setVisible(false)
        // observeForever is not tied to any lifecycle, so without these removals the LiveData
        // would keep referencing the observers, and through them this presenter, after hide.
        model?.getSuggestionState()?.removeObserver(suggestionObserver)
        model?.getEnabledState()?.removeObserver(enabledObserver)
        model?.getSpellCheckState()?.removeObserver(spellCheckObserver)
        model?.getCorrectionState()?.removeObserver(correctionObserver)
        button.callback = null
        button.hasBackButton = false
        button.notifyChanged()
        model = null
        view = null
    }

    override fun setButton(button: ButtonBase) {
        this.button = button
    }
    override fun onShow() {
        analytics.dispatch(ScreenEventEvent.fromScreenEvent(getAnalyticsScreen()), false)
        button.setVisible(true)
        model = modelProvider.get() as SettingsContract.Model
        val view = viewProvider.get() as SettingsContract.View
        view.setPresenter(this)
        view.showLoading()
        this.view = view
        // The items are filled in between showLoading and showContent.
        model?.items?.let { items ->
            view.showItems(items)
        }
        view.showContent()
        // LiveData that already holds a value delivers it to a new observer at once, so the view
        // must already be assigned before these calls.
        model?.getSuggestionState()?.observeForever(suggestionObserver)
        model?.getEnabledState()?.observeForever(enabledObserver)
        model?.getSpellCheckState()?.observeForever(spellCheckObserver)
        model?.getCorrectionState()?.observeForever(correctionObserver)
    }
}
