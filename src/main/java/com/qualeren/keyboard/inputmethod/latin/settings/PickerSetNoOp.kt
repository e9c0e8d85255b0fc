/*
 * Zero-argument action whose invoke does nothing and returns Unit.
 */
package com.qualeren.keyboard.inputmethod.latin.settings

internal object PickerSetNoOp : Function0<Unit> {
    override operator fun invoke() {
    }
}
