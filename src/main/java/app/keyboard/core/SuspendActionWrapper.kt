/*
 * Runs a stored ActionTarget through suspendAction when invoked in a coroutine scope.
 */
package app.keyboard.core

import kotlinx.coroutines.CoroutineScope

class SuspendActionWrapper(private val action: ActionTarget) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = suspendAction(action)

}
