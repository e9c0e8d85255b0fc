/*
 * Holds one process-wide DictionaryFacilitatorImpl, exposed to Java as a static field.
 */
package com.qualeren.keyboard.inputmethod.latin

object DictionaryFacilitatorProvider {

    @JvmField
    val dictionaryFacilitator = DictionaryFacilitatorImpl()
}
