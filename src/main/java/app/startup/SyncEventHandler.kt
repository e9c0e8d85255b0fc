package app.startup

import app.ui.ScreenHook
import app.activation.ActivationChecker
import app.swipeable.SheetValue
import app.swipeable.SwipeableSheet
import android.content.Context
import com.calsara.keyboard.features.mainApp.MainAppActivity
import com.calsara.keyboard.features.mainApp.notifications.ContentUpdatesWorker
import com.qualeren.sdk.SyncStatus
import com.google.firebase.sessions.FirebaseSessionsData
import com.google.firebase.sessions.SessionDatastoreImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.MotionDurationScaleImpl
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.adfree.UpgradeEvent
import app.core.LogFacade
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.NULL
import loader.PageLoader
import textstate.TextState

/**
 * Collects values for one of several flows; [kind] selects what is done with each value.
 */
internal class SyncEventHandler(
    private val target: Any?,
    private val kind: Int,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Each kind expects a fixed target and value type. A mismatch throws ClassCastException.
        when (kind) {
            0 -> {
                val tracker = target as ScreenTracker
                for (hook in value as List<ScreenHook>) {
                    hook.attach(tracker::onScreenOpened)
                }
            }
            1 -> {
                // Keeps the list of ongoing interactions up to date.
                val interactions = target as SnapshotStateList<Interaction>
                // Three types add themselves. The rest remove the interaction held in their a.
                when (val interaction = value as Interaction) {
                    is HoverInteraction.Enter -> interactions.add(interaction)
                    is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                    is FocusInteraction.Focus -> interactions.add(interaction)
                    is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                    is PressInteraction.Press -> interactions.add(interaction)
                    is PressInteraction.Release -> interactions.remove(interaction.press)
                    is PressInteraction.Cancel -> interactions.remove(interaction.press)
                }
            }
            2 -> {
                (target as MainAppActivity).invalidateOptionsMenu()
            }
            3 -> {
                // Stores the value and aborts the collection.
                (target as kotlin.jvm.internal.Ref.ObjectRef<Any?>).element = value
                // The thrown exception carries this collector and ends collection after the value
                // is stored.
                throw AbortFlowException(this)
            }
            4 -> {
                // Forwards the value to the channel, with a marker in place of null.
                (target as ProducerScope<Any?>).channel.send(value ?: NULL)
            }
            5 -> {
                val status = value as SyncStatus
                val log = LogFacade.logger
                log.debug("is keyboard active? ${ActivationChecker.isKeyboardActive()}")
                log.debug(
                    "content finished syncing? " +
                        (status.vibes.isFullySynced && status.keyboardThemes.isFullySynced),
                )
                // The notification work is queued only when the keyboard is active and both vibes
                // and themes are fully synced.
                if (ActivationChecker.isKeyboardActive() && status.vibes.isFullySynced && status.keyboardThemes.isFullySynced) {
                    val context = target as Context
                    log.info("queueing worker to show notification")
                    WorkManager.getInstance(context).enqueueUniqueWork("Content-Updates-Worker", ExistingWorkPolicy.KEEP, OneTimeWorkRequest.Builder(ContentUpdatesWorker::class.java).build())
                }
            }
            6 -> {
                val state = (target as com.qualeren.sdk.search.internal.o_2).e
                com.qualeren.sdk.internal.r_2.a
                val seconds = k.e_2.a(System.currentTimeMillis()).d()
                state.emit(Ya.s_2(seconds))
            }
            7 -> {
                (target as SessionDatastoreImpl).currentSessionFromDatastore.set(value as FirebaseSessionsData)
            }
            8 -> {
                val state = (target as PageLoader).state as MutableStateFlow<TextState>
                // update retries the copy if the state changes meanwhile, so no concurrent write
                // is lost.
                state.update { it.copy(value as String) }
            }
            9 -> {
                (target as MotionDurationScaleImpl).scaleFactor = (value as Number).toFloat()
            }
            else -> if (value == UpgradeEvent.Signal) {
                (target as SwipeableSheet).setState(SheetValue.Hidden)
            }
        }
    }
}
