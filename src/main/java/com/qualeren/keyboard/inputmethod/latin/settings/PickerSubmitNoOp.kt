/*
 * Empty action used as the starting submitAction of every picker row.
 */
package com.qualeren.keyboard.inputmethod.latin.settings

internal object PickerSubmitNoOp : Function0<Unit> {
    override operator fun invoke() {
    }
}
