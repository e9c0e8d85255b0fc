package com.qualeren.keyboard.inputmethod.latin.settings

import androidx.lifecycle.MutableLiveData

import app.keyboard.core.ButtonBase
import app.keyboard.core.Screen

/**
 * Ties the settings model, view and presenter together.
 */
interface SettingsContract {
    /**
     * The presenter observes the four states while the screen is shown: the languages changed
     * (the list redraws), back to the main list, the back action of a sub-list and a message.
     */
    interface Model {
        val items: List<SettingItemData>
        val languageEvents: MutableLiveData<Unit>
        val mainNavigationEvents: MutableLiveData<Unit>
        val pendingBackAction: MutableLiveData<(() -> Unit)?>
        val messages: MutableLiveData<String>

        fun getSuggestionState(): MutableLiveData<String> = messages
        fun getEnabledState(): MutableLiveData<(() -> Unit)?> = pendingBackAction
        fun getSpellCheckState(): MutableLiveData<Unit> = mainNavigationEvents
        fun getCorrectionState(): MutableLiveData<Unit> = languageEvents
    }

    interface View {
        fun setPresenter(presenter: SettingsPresenter)
        fun showLoading()
        fun clear()
        fun showContent()
        fun showItems(items:List<*>)
    }

    interface Presenter : Screen {
        fun setButton(button: ButtonBase)
    }
}
