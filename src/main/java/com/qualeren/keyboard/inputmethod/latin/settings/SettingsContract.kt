package com.qualeren.keyboard.inputmethod.latin.settings

import androidx.lifecycle.LiveData

import app.keyboard.core.ButtonBase
import app.keyboard.core.Screen

/**
 * Ties the settings model, view and presenter together.
 */
interface SettingsContract {
    /**
     * The presenter observes the four P_2 states while the screen is shown.
     */
    interface Model {
        fun getItems(): List<*>
        fun getSuggestionState(): LiveData<*>
        fun getEnabledState(): LiveData<*>
        fun getSpellCheckState(): LiveData<*>
        fun getCorrectionState(): LiveData<*>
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
