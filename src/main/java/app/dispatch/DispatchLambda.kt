package app.dispatch

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.datadog.android.api.InternalLogger
import com.datadog.android.core.internal.persistence.file.advanced.MoveDataMigrationOperation
import com.datadog.android.core.internal.persistence.file.advanced.WipeDataMigrationOperation
import com.datadog.android.core.internal.persistence.file.existsSafe
import com.datadog.android.core.internal.persistence.file.isDirectorySafe
import com.datadog.android.core.internal.persistence.file.listFilesSafe
import com.datadog.android.core.internal.persistence.file.mkdirsSafe
import com.datadog.android.core.internal.persistence.file.renameToSafe
import androidx.datastore.core.SingleProcessDataStore
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.LayoutNodeLayoutDelegate
import androidx.compose.ui.node.NodeCoordinator
import app.analytics.Analytics
import app.fixit.PreferencesStore
import app.keyboard2.ScreenEvent
import app.privacy.ConsentViewModel
import app.social.filters.MiviLorPresenter
import app.ui.translate.TranslationLanguages
import browser.DispatchWebViewClient
import callbacks.ResultCallbacks
import com.qualeren.keyboard.framework.activation.internal.ActivationActivity
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.events.internal.track.createEvent
import com.qualeren.sdk.internal.framework.data.FilePaths
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.jalbedor.permissions.PermissionsActivity
import core.CallbackLambda
import core.ContextComponent
import core.ContextHolder
import handlers.ResultHandler
import java.io.File
import java.net.URI
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.MutableStateFlow
import okio.internal.ResourceFileSystem
import okio.internal.openZip
import player.PlayerSession
import result.ResultScreen
import ui.ViewUtils
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KTypeParameterImpl
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils
import vb.p0_2
import web.WebViewFactory
import web.YouTubePlayerFactory

/**
 * One lambda type serves many call sites: kind selects the branch, and target must be the type
 * that branch casts it to. Any other kind/target pairing throws ClassCastException, and an unknown
 * kind falls to the last branch.
 */
@Suppress("UNCHECKED_CAST")
class DispatchLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(0),
    Function0<Any?> {

    /**
     * Wraps a plain action as kind 3, which just invokes it and returns Unit.
     */
    constructor(action: Function0<*>) : this(action as kotlin.jvm.internal.FunctionReferenceImpl, 3)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> ErrorUtils.createErrorType(ErrorTypeKind.CANNOT_COMPUTE_ERASED_BOUND, (target as TypeParameterUpperBoundEraser).toString())
            1 -> {
                val owner = (target as SubcomposeLayoutState).state
                val node = owner.root
                val current = node.foldedChildren.size
                // Entries are flagged and M is called only when owner.z differs from the current
                // value. M is skipped while node.J.d is set.
                if (owner.reusableCount != current) {
                    for (entry in owner.nodeToNodeState.entries) {
                        entry.value.forceRecompose = true
                    }
                    if (!node.measurePending) {
                        node.requestRemeasure()
                    }
                }
                Unit
            }
            2 -> {
                val viewModel = target as ConsentViewModel
                val state = viewModel.screenState()
                val uiState = state.uiState
                // Sharing counts as 1 only when advanced tracking is configured and the user opted
                // in. Otherwise it is 0.
                val shareData = if (MochaSdk.Config().advancedTracking && uiState.value.shareData) 1 else 0
                val shareWithThirdParties = if (uiState.value.shareWithThirdParties) 1 else 0
                val prefs = state.preferences.prefs
                // The three flags are written by separate apply calls, not one edit.
                prefs.edit().putBoolean("asked_about_data_collection", true).apply()
                prefs.edit().putBoolean("user_accepted_data_collection", shareData != 0).apply()
                prefs.edit().putBoolean("user_accepted_third_party_data_sharing", shareWithThirdParties != 0).apply()
                // The event and the property carry the same JSON, for example
                // {"share":1,"3rdp":0}.
                val event = createEvent(
                    "continue",
                    ScreenEvent.PRIVACY,
                    String.format("{\"share\":%d,\"3rdp\":%d}", shareData, shareWithThirdParties),
                )
                val analytics = state.analytics as Analytics
                analytics.track(event, false)
                analytics.setProperty(
                    "data_consent",
                    String.format("{\"share\":%d,\"3rdp\":%d}", shareData, shareWithThirdParties),
                )
                val listener = viewModel.listener
                if (listener != null) {
                    val activity = listener as ActivationActivity
                    // A complete activation finishes the activity. Otherwise the navigator moves
                    // to the next step.
                    if (activity.state.isComplete()) {
                        activity.navigator().activity.finish()
                    } else {
                        activity.navigator().next()
                    }
                }
                Unit
            }
            3 -> {
                (target as kotlin.jvm.internal.FunctionReferenceImpl as Function0<*>).invoke()
                Unit
            }
            4 -> (target as NewCapturedTypeConstructor).supertypesComputation?.invoke() as List<*>?
            5 -> ContextComponent((target as ContextHolder).context)
            6 -> {
                val layoutDelegate = (target as LayoutNode).layoutDelegate
                layoutDelegate.measurePassDelegate.childDelegatesDirty = true
                val lookaheadDelegate = layoutDelegate.lookaheadPassDelegate
                // The lookahead delegate may be absent. Only the main delegate is flagged then.
                if (lookaheadDelegate != null) {
                    lookaheadDelegate.childDelegatesDirty = true
                }
                Unit
            }
            7 -> {
                val passDelegate = target as LayoutNodeLayoutDelegate.MeasurePassDelegate
                val layoutDelegate = passDelegate.O
                val layoutNode = layoutDelegate.layoutNode
                // Each child's u is copied into t and reset to Int.MAX_VALUE before c() runs at
                // the next call. The comparison after it depends on this order.
                layoutDelegate.nextChildPlaceOrder = 0
                val children = layoutDelegate.layoutNode._children
                val childCount = children.size
                if (childCount > 0) {
                    val content = children.content
                    var index = 0
                    do {
                        val child = (content[index] as LayoutNode).layoutDelegate.measurePassDelegate
                        child.previousPlaceOrder = child.placeOrder
                        child.placeOrder = Int.MAX_VALUE
                        child.isPlacedByParent = false
                        // Only an x of 2 is changed, to 3. Other values are kept.
                        if (child.measuredByParent == LayoutNode.UsageByParent.InLayoutBlock) {
                            child.measuredByParent = LayoutNode.UsageByParent.NotUsed
                        }
                    } while (++index < childCount)
                }
                val children2 = layoutNode._children
                val childCount2 = children2.size
                if (childCount2 > 0) {
                    val content = children2.content
                    var index = 0
                    do {
                        (content[index] as LayoutNode).layoutDelegate.measurePassDelegate.alignmentLines
                    } while (++index < childCount2)
                }
                passDelegate.innerCoordinator.measureResult.placeChildren()
                val children3 = layoutNode._children
                val childCount3 = children3.size
                if (childCount3 > 0) {
                    val content = children3.content
                    var index = 0
                    do {
                        val child = content[index] as LayoutNode
                        // A child whose t no longer equals q() calls F and v on the parent. A
                        // child still at Int.MAX_VALUE also gets Y().
                        if (child.measurePassDelegate.previousPlaceOrder != child.placeOrder) {
                            layoutNode.onZSortedChildrenInvalidated()
                            layoutNode.invalidateLayer()
                            if (child.placeOrder == Int.MAX_VALUE) {
                                child.measurePassDelegate.markSubtreeAsNotPlaced()
                            }
                        }
                    } while (++index < childCount3)
                }
                val children4 = layoutNode._children
                val childCount4 = children4.size
                if (childCount4 > 0) {
                    val content = children4.content
                    var index = 0
                    do {
                        val alignmentLines = (content[index] as LayoutNode).layoutDelegate.measurePassDelegate.alignmentLines
                        alignmentLines.c = false
                    } while (++index < childCount4)
                }
                Unit
            }
            8 -> {
                val layoutDelegate = target as LayoutNodeLayoutDelegate
                layoutDelegate.outerCoordinator.measure(layoutDelegate.performMeasureConstraints)
                Unit
            }
            9 -> {
                (target as NodeCoordinator).wrappedBy?.invalidateLayer()
                Unit
            }
            10 -> {
                (target as Function1<Any?, Any?>).invoke(NodeCoordinator.graphicsLayerScope)
                Unit
            }
            11 -> {
                val component = (target as ResultScreen).component()
                val callback = ResultCallbacks.callback
                // With no registered callback, the result is dropped and the host activity is
                // closed.
                if (callback != null) {
                    (callback.f as ResultHandler).invoke(component.result)
                } else {
                    component.host.activity.finish()
                }
                Unit
            }
            12 -> {
                // first throws NoSuchElementException if no language has the code "ENGLISH".
                val defaultLanguage = TranslationLanguages.all.first { it.code == "ENGLISH" }.code
                val stored = (target as PreferencesStore).prefs
                    .getString("fix_with_ai_default_translation_language", defaultLanguage)
                // A null stored value falls back to the default, so the flow never starts null.
                MutableStateFlow(stored ?: defaultLanguage)
            }
            13 -> {
                ((target as kotlin.jvm.internal.Ref.ObjectRef<*>).element as Function0<*>).invoke()
                Unit
            }
            14 -> (target as MiviLorPresenter).context.getSharedPreferences("mocha_social_hub_prefs", 0)
            15 -> p0_2.a((target as vb.D_2).d())
            16 -> vb.G_2(target as vb.H_2)
            17 -> vb.I_2(target as vb.J_2)
            18 -> vb.K_2(target as vb.L_2)
            19 -> (target as KTypeParameterImpl).descriptor.upperBounds.map { KTypeImpl(it, null) }
            20 -> {
                val file = (target as SingleProcessDataStore<*>).produceFile.invoke() as File
                val absolutePath = file.absolutePath
                // The check and the add share one lock, so two threads cannot both find the path
                // free. A path already present throws and is never added twice.
                synchronized(SingleProcessDataStore.activeFilesLock) {
                    val activePaths = SingleProcessDataStore.activeFiles
                    if (activePaths.contains(absolutePath)) {
                        throw IllegalStateException(
                            "There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).",
                        )
                    }
                    activePaths.add(absolutePath)
                }
                file
            }
            21 -> {
                // Sum of entry hashes, hashing array values by content
                var hash = 0
                // Entries are combined by addition, so the result does not depend on map iteration
                // order. Example: a key with hashCode 1 and a value hashing to 5 adds 5 xor 127 =
                // 122.
                for ((key, value) in target as Map<String, Any>) {
                    hash += (
                        when (value) {
                            is BooleanArray -> Arrays.hashCode(value)
                            is CharArray -> Arrays.hashCode(value)
                            is ByteArray -> Arrays.hashCode(value)
                            is ShortArray -> Arrays.hashCode(value)
                            is IntArray -> Arrays.hashCode(value)
                            is FloatArray -> Arrays.hashCode(value)
                            is LongArray -> Arrays.hashCode(value)
                            is DoubleArray -> Arrays.hashCode(value)
                            is Array<*> -> Arrays.hashCode(value)
                            else -> value.hashCode()
                        }
                        ) xor (key.hashCode() * 127)
                }
                hash
            }
            22 -> {
                // Roots of the class loader's resources: plain directories and jar files
                val fileSystem = target as ResourceFileSystem
                val classLoader = fileSystem.classLoader
                val system = fileSystem.systemFileSystem
                val fileRoots = Collections.list(classLoader.getResources("")).mapNotNull { url ->
                    if (url.protocol == "file") {
                        Pair(system, FilePaths.toPath(File(url.toURI())))
                    } else {
                        null
                    }
                }
                val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
                    val urlString = url.toString()
                    // A start of -1 (not a jar:file: URL, or no separator found) drops the entry.
                    val suffixStart = if (urlString.startsWith("jar:file:")) urlString.lastIndexOf("!") else -1
                    if (suffixStart != -1) {
                        // substring(4, …) strips the leading "jar:" and stops before the "!"
                        // suffix. "jar:file:/a/b.jar!/…" becomes "file:/a/b.jar".
                        val zipPath = FilePaths.toPath(File(URI.create(urlString.substring(4, suffixStart))))
                        Pair(openZip(zipPath, system) { entry -> !entry.canonicalPath.name.endsWith(".class", ignoreCase = true) }, ResourceFileSystem.ROOT)
                    } else {
                        null
                    }
                }
                // Jar roots are listed before plain directory roots.
                jarRoots + fileRoots
            }
            23 -> (target as PermissionsActivity).getSharedPreferences("permissions_request", 0)
            24 -> {
                val mover = target as MoveDataMigrationOperation
                val logger = mover.fileMover.internalLogger
                val srcDir = mover.fromDir
                val destDir = mover.toDir
                val telemetry = InternalLogger.Target.TELEMETRY
                val maintainer = InternalLogger.Target.MAINTAINER
                var moved = true
                // A missing source directory is only logged, so the result stays true.
                if (!srcDir.existsSafe(logger)) {
                    logger.log(
                        InternalLogger.Level.INFO,
                        maintainer,
                        { String.format(Locale.US, "Unable to move files; source directory does not exist: %s", srcDir.path) },
                    )
                } else {
                    // Every return@moving ends at moved = false. Only the return true after the
                    // loop reports success.
                    run moving@{
                        if (srcDir.isDirectorySafe(logger)) {
                            if (!destDir.existsSafe(logger)) {
                                if (!destDir.mkdirsSafe(logger)) {
                                    logger.log(
                                        InternalLogger.Level.ERROR,
                                        listOf(maintainer, telemetry),
                                        { String.format(Locale.US, "Unable to move files; could not create directory: %s", destDir.path) },
                                    )
                                    return@moving
                                }
                            } else if (!destDir.isDirectorySafe(logger)) {
                                logger.log(
                                    InternalLogger.Level.ERROR,
                                    listOf(maintainer, telemetry),
                                    { String.format(Locale.US, "Unable to move files; file is not a directory: %s", destDir.path) },
                                )
                                return@moving
                            }
                            // A null listing becomes an empty array, so nothing is moved and the
                            // result is true.
                            val files = srcDir.listFilesSafe(logger) ?: arrayOf()
                            for (file in files) {
                                val destination = File(destDir, file.name)
                                // The first file that fails stops the loop. Files already moved
                                // stay in destDir.
                                if (!file.renameToSafe(destination, logger)) {
                                    return@moving
                                }
                            }
                            return true
                        } else {
                            logger.log(
                                InternalLogger.Level.ERROR,
                                listOf(maintainer, telemetry),
                                { String.format(Locale.US, "Unable to move files; file is not a directory: %s", srcDir.path) },
                            )
                        }
                    }
                    moved = false
                }
                moved
            }
            25 -> {
                val reader = target as WipeDataMigrationOperation
                reader.fileMover.delete(reader.targetDir)
            }
            26 -> {
                val factory = target as WebViewFactory
                val view = WebView(factory.context)
                view.webViewClient = DispatchWebViewClient(factory, 1)
                view.settings.javaScriptEnabled = true
                // A generated id keeps this view distinct from other views in the same hierarchy.
                view.id = View.generateViewId()
                view
            }
            27 -> {
                val factory = target as YouTubePlayerFactory
                val view = ViewUtils.layoutInflater(factory.context).inflate(2131558535, null)
                val group: ViewGroup = view as YouTubePlayerView
                // The inflated YouTubePlayerView must have a ViewGroup as its first child, and
                // that group must have a WebView as its first child. Otherwise these casts throw.
                val container = group.getChildAt(0) as ViewGroup
                (container.getChildAt(0) as WebView).webViewClient = DispatchWebViewClient(factory, 2)
                group
            }
            28 -> {
                val session = target as PlayerSession
                // The connection job is cancelled before close. A missing job is skipped.
                session.connection.job?.cancel()
                session.close()
                Unit
            }
            else -> (target as kotlinx.coroutines.CoroutineScope).coroutineContext[kotlinx.coroutines.Job]?.cancel()
        }
    }
}
