/*
 * Runs an EditorHolder block, built from the scope, on the scope's dispatcher. Mode 0 does this
 * directly. Any other mode first moves onto the SDK's IO dispatcher and runs a mode-0 instance
 * there.
 */
package app.keyboard2

import app.sdk.EditorHolder
import app.sdk.LiveData
import com.jalbedor.sdk.JalbedorSdk
import kotlinx.coroutines.withContext

class SdkInitCoroutine(
    private val scope: LiveData,
    private val mode: Int,
) {
    private suspend fun initWithToken(): Any? =
        withContext(scope.dispatcher, EditorHolder(scope))

    suspend fun invoke(): Any? =
        when (mode) {
            0 -> initWithToken()
            else -> {
                val dispatcher = JalbedorSdk.ioDispatcher
                withContext(dispatcher, {
                    SdkInitCoroutine(scope, 0).invoke()
                })
            }
        }
}
