/*
 * Empty action that PickerCancelAction installs as the picker row's submitAction.
 */
package com.qualeren.keyboard.inputmethod.latin.settings

internal object PickerCancelNoOp : Function0<Unit> {
    override operator fun invoke() {
    }
}
