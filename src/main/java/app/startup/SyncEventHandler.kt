/*
 * Acts on each emitted value in the way its kind selects, casting target to whatever that branch
 * needs. Kinds zero through nine each have one branch: attaching screen hooks, tracking
 * interactions, storing a value and aborting, queueing a worker, or updating state. Any other kind
 * reacts only to one marker value.
 */
package app.startup

import B8.ScreenHook
import S7.ActivationChecker
import android.content.Context
import com.calsara.keyboard.features.mainApp.MainAppActivity
import com.calsara.keyboard.features.mainApp.notifications.ContentUpdatesWorker
import com.qualeren.sdk.SyncStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import w9.LanguageStateHolder
import wa.LanguageState

/**
 * Collects values for one of several flows; [kind] selects what is done with each value.
 */
internal class SyncEventHandler(
    private val target: Any?,
    private val kind: Int,
) : FlowCollector<Any?> {
    /**
     * If a kind is paired with the wrong target type, it fails with ClassCastException on its
     * first emission.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Every emitted list attaches all of its hooks again to the tracker's onScreenOpened.
            0 -> {
                val tracker = target as ScreenTracker
                for (hook in value as List<ScreenHook>) {
                    hook.attach(tracker::onScreenOpened)
                }
            }
            1 -> {
                // Keeps the list of ongoing interactions up to date.
                val interactions = target as X.t_2<C.k_2>
                // h_2, d_2 and n_2 values are added as they are, while i_2, e_2, o_2 and m_2
                // remove the value held in their a field. A value of any other type leaves the
                // list unchanged.
                when (val interaction = value as C.k_2) {
                    is C.h_2 -> interactions.add(interaction)
                    is C.i_2 -> interactions.remove(interaction.a)
                    is C.d_2 -> interactions.add(interaction)
                    is C.e_2 -> interactions.remove(interaction.a)
                    is C.n_2 -> interactions.add(interaction)
                    is C.o_2 -> interactions.remove(interaction.a)
                    is C.m_2 -> interactions.remove(interaction.a)
                }
            }
            2 -> {
                (target as MainAppActivity).invalidateOptionsMenu()
            }
            3 -> {
                // Stores the value and aborts the collection.
                (target as mb.x_2<Any?>).b = value
                // Throwing ends collection after the first value. The thrown Oc.a_2 carries this
                // handler.
                throw Oc.a_2(this)
            }
            4 -> {
                // Forwards the value to the channel, with a marker in place of null.
                (target as Mc.r_2<Any?>).h().b(value ?: Oc.c_2.b)
            }
            5 -> {
                val status = value as SyncStatus
                val log = F9.n_2.a
                log.a("is keyboard active? ${ActivationChecker.isKeyboardActive()}")
                log.a(
                    "content finished syncing? " +
                        (status.vibes.isFullySynced && status.keyboardThemes.isFullySynced),
                )
                // The worker is queued only when the keyboard is active and both vibes and
                // keyboardThemes are fully synced. Otherwise only the log lines run.
                if (ActivationChecker.isKeyboardActive() && status.vibes.isFullySynced && status.keyboardThemes.isFullySynced) {
                    val context = target as Context
                    log.f("queueing worker to show notification")
                    r2.q_2.N(context).h("Content-Updates-Worker", 2, q2.s_2(ContentUpdatesWorker::class.java).c())
                }
            }
            // The emitted value is ignored. Each emission pushes a new Ya.s_2 built from the
            // current time.
            6 -> {
                val state = (target as com.qualeren.sdk.search.internal.o_2).e
                com.qualeren.sdk.internal.r_2.a
                val seconds = k.e_2.a(System.currentTimeMillis()).d()
                state.emit(Ya.s_2(seconds))
            }
            7 -> {
                (target as h7.C_2).c.set(value as h7.o_2)
            }
            8 -> {
                // update applies the copy again if another writer changes the state in the
                // meantime, so the lambda can run more than once.
                val state = (target as LanguageStateHolder).state as MutableStateFlow<LanguageState>
                state.update { it.copy(value as String) }
            }
            // Any Number is accepted, so Int or Double emissions are narrowed to Float.
            9 -> {
                (target as v0.j0_2).b.h((value as Number).toFloat())
            }
            else -> if (value == za.a_2.a) {
                // Only the za.a_2.a value has an effect here: it passes Hidden along with target.
                Sa.j.a(target as Sa.j, Sa.l_2.Hidden)
            }
        }
    }
}
