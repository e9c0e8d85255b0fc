/*
 * Packs many unrelated zero-argument actions into one Function0: the constructor stores a target
 * object and an integer kind, and invoke switches on kind, casts target to the type that branch
 * expects and runs it. Each kind must be paired with a target of the matching type, because every
 * branch casts without checking and a mismatch throws ClassCastException only when invoke runs.
 * Some branches build and return a value, such as a view, a flow, a file, a hash or a list. Others
 * perform a side effect and return Unit. No state is kept between calls beyond the two fields set
 * at construction.
 */
package app.dispatch

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.node.a_2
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
import player.PlayerSession
import result.ResultScreen
import ui.ViewUtils
import vb.m0_2
import vb.n0_2
import vb.p0_2
import web.WebViewFactory
import web.YouTubePlayerFactory

/**
 * Unchecked-cast warnings are suppressed because branches cast target to generic types such as
 * Function1<Any?, Any?>, List<*> and Map<String, Any>, which the runtime can check only by raw
 * class.
 */
@Suppress("UNCHECKED_CAST")
class DispatchLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(0),
    Function0<Any?> {

    /**
     * Fixes kind at 3, so invoke later calls this action; the cast to mb.h_2 runs here, so an
     * action of another type fails at construction rather than at invoke.
     */
    constructor(action: Function0<*>) : this(action as mb.h_2, 3)

    /**
     * Kinds 0 through 28 have their own branches, and any other value, negative ones included,
     * falls to the else branch; callers must know which kind they built to use the returned value.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> tc.i_2.c(tc.h_2.CANNOT_COMPUTE_ERASED_BOUND, (target as z2.b_2).toString())
            1 -> {
                val owner = (target as s0.N_2).a()
                val node = owner.b
                val current = (node.m() as P.d_2).b.f
                // When owner.z already equals current, nothing is flagged or called, so repeated
                // invocations without a change do nothing.
                if (owner.z != current) {
                    for (entry in owner.m.entries) {
                        entry.value.d = true
                    }
                    // a_2.M is called only when node.J.d is false; the entries of owner.m are
                    // flagged either way.
                    if (!node.J.d) {
                        a_2.M(node, false, 3)
                    }
                }
                Unit
            }
            2 -> {
                val viewModel = target as ConsentViewModel
                val state = viewModel.screenState()
                val uiState = state.uiState
                // Sharing counts as 1 only when the SDK config allows advanced tracking and the
                // user toggled sharing on; for example, advancedTracking false with shareData true
                // records 0.
                val shareData = if (MochaSdk.Config().advancedTracking && uiState.value.shareData) 1 else 0
                val shareWithThirdParties = if (uiState.value.shareWithThirdParties) 1 else 0
                val prefs = state.preferences.prefs
                // Each write is a separate edit applied asynchronously; the asked flag is set even
                // when both answers are 0, so a decline is also recorded as answered.
                prefs.edit().putBoolean("asked_about_data_collection", true).apply()
                prefs.edit().putBoolean("user_accepted_data_collection", shareData != 0).apply()
                prefs.edit().putBoolean("user_accepted_third_party_data_sharing", shareWithThirdParties != 0).apply()
                // The event payload and the data_consent property use the same string, for example
                // {"share":1,"3rdp":0} when only sharing was accepted.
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
                // Without a listener, preferences and analytics are still written but no
                // navigation happens.
                if (listener != null) {
                    val activity = listener as ActivationActivity
                    // A completed activation state finishes the activity instead of advancing to
                    // the next step.
                    if (activity.state.isComplete()) {
                        activity.navigator().activity.finish()
                    } else {
                        activity.navigator().next()
                    }
                }
                Unit
            }
            3 -> {
                (target as mb.h_2 as Function0<*>).invoke()
                Unit
            }
            // Returns null when b is null; a non-null result that is not a List throws on the
            // cast.
            4 -> (target as sc.i_2).b?.invoke() as List<*>?
            5 -> ContextComponent((target as ContextHolder).context)
            6 -> {
                // Sets G on the o delegate, and D on the p delegate only when p is non-null.
                val layoutDelegate = (target as a_2).J
                layoutDelegate.o.G = true
                val lookaheadDelegate = layoutDelegate.p
                if (lookaheadDelegate != null) {
                    lookaheadDelegate.D = true
                }
                Unit
            }
            7 -> {
                val passDelegate = target as u0.I_2
                val layoutDelegate = passDelegate.O
                val layoutNode = layoutDelegate.a
                // Resets k to 0, then walks the children in four passes; the order matters because
                // the third pass compares against the t values the first pass saves.
                layoutDelegate.k = 0
                val children = layoutDelegate.a.s()
                val childCount = children.f
                // The do-while runs only when childCount is above zero, so an empty child list
                // never indexes content.
                if (childCount > 0) {
                    val content = children.b
                    var index = 0
                    do {
                        val child = (content[index] as a_2).J.o
                        // Saves u into t, then resets u to Int.MAX_VALUE and clears D; x equal to
                        // 2 becomes 3 and other x values stay. Example: u = 4 gives t = 4 and u =
                        // Int.MAX_VALUE.
                        child.t = child.u
                        child.u = Int.MAX_VALUE
                        child.D = false
                        if (child.x == 2) {
                            child.x = 3
                        }
                    } while (++index < childCount)
                }
                val children2 = layoutNode.s()
                val childCount2 = children2.f
                // This pass only reads each child's J.o.E and discards the value.
                if (childCount2 > 0) {
                    val content = children2.b
                    var index = 0
                    do {
                        (content[index] as a_2).J.o.E
                    } while (++index < childCount2)
                }
                // Runs between the reset pass and the comparison pass, so each child's q() is
                // checked after this call against the t saved before it.
                passDelegate.g().a0().c()
                val children3 = layoutNode.s()
                val childCount3 = children3.f
                if (childCount3 > 0) {
                    val content = children3.b
                    var index = 0
                    do {
                        val child = content[index] as a_2
                        // A child whose q() differs from its saved t triggers F() and v() on the
                        // parent, once per changed child; if q() is Int.MAX_VALUE, Y() also runs
                        // on that child's o. Example: t = 4 and q() = 2 calls only F and v.
                        if (child.J.o.t != child.q()) {
                            layoutNode.F()
                            layoutNode.v()
                            if (child.q() == Int.MAX_VALUE) {
                                child.J.o.Y()
                            }
                        }
                    } while (++index < childCount3)
                }
                val children4 = layoutNode.s()
                val childCount4 = children4.f
                if (childCount4 > 0) {
                    val content = children4.b
                    var index = 0
                    do {
                        // Clears c on each child's E only after every comparison is done.
                        val alignmentLines = (content[index] as a_2).J.o.E
                        alignmentLines.c = false
                    } while (++index < childCount4)
                }
                Unit
            }
            8 -> {
                val layoutDelegate = target as u0.K_2
                layoutDelegate.a().t(layoutDelegate.q)
                Unit
            }
            9 -> {
                (target as u0.Y_2).x?.v0()
                Unit
            }
            10 -> {
                (target as Function1<Any?, Any?>).invoke(u0.Y_2.O)
                Unit
            }
            11 -> {
                val component = (target as ResultScreen).component()
                val callback = ResultCallbacks.callback
                // With a registered callback, the result is delivered and the screen is left open;
                // otherwise the activity finishes without delivering anything.
                if (callback != null) {
                    (callback.f as ResultHandler).invoke(component.result)
                } else {
                    component.host.activity.finish()
                }
                Unit
            }
            12 -> {
                // first throws NoSuchElementException if no language has the code ENGLISH, before
                // the preference is read.
                val defaultLanguage = TranslationLanguages.all.first { it.code == "ENGLISH" }.code
                val stored = (target as PreferencesStore).prefs
                    .getString("fix_with_ai_default_translation_language", defaultLanguage)
                // The elvis covers the nullable result of getString by falling back to the English
                // code again; a new flow is created on every invocation.
                MutableStateFlow(stored ?: defaultLanguage)
            }
            13 -> {
                ((target as mb.x_2).b as Function0<*>).invoke()
                Unit
            }
            14 -> com.bumptech.glide.c_2.C((target as MiviLorPresenter).context, "mocha_social_hub_prefs")
            15 -> p0_2.a((target as vb.D_2).d())
            16 -> vb.G_2(target as vb.H_2)
            17 -> vb.I_2(target as vb.J_2)
            18 -> vb.K_2(target as vb.L_2)
            // Keeps the order of the upper bounds, each mapped with a null second argument; no
            // bounds gives an empty list.
            19 -> (target as n0_2).b.upperBounds.map { m0_2(it, null) }
            20 -> {
                val file = (target as w1.C_2).a.invoke() as File
                val absolutePath = file.absolutePath
                // Checking and adding happen under one lock on w1.C_2.j_2, so two threads cannot
                // both pass the contains check for the same absolute path; a second invocation for
                // a path already in the set throws instead of returning the file.
                synchronized(w1.C_2.j_2) {
                    val activePaths = w1.C_2.i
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
                for ((key, value) in target as Map<String, Any>) {
                    // Each term is the value hash XOR 127 times the key hash, and summing makes
                    // the total independent of iteration order; Int overflow wraps. Example: key
                    // hash 1 with value hash 0 adds 127. Arrays.hashCode on Array<*> does not
                    // descend into nested arrays.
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
                val fileSystem = target as wd.g_2
                val classLoader = fileSystem.b
                val system = fileSystem.c
                // Only file-protocol URLs found for the empty resource name become directory
                // roots, paired with the filesystem's c; other protocols are dropped.
                val fileRoots = Collections.list(classLoader.getResources("")).mapNotNull { url ->
                    if (url.protocol == "file") {
                        Pair(system, FilePaths.toPath(File(url.toURI())))
                    } else {
                        null
                    }
                }
                val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
                    val urlString = url.toString()
                    // Any value other than -1 from Cc.i_2.q0 is taken as the end of the archive
                    // path; a URL that does not start with jar:file: gets -1 and is dropped.
                    val suffixStart = if (urlString.startsWith("jar:file:")) Cc.i_2.q0(6, urlString, "!") else -1
                    if (suffixStart != -1) {
                        // substring from 4 strips the leading "jar:"; if the end index points at
                        // the "!" in jar:file:/x/lib.jar!/META-INF/MANIFEST.MF, the text parsed is
                        // file:/x/lib.jar.
                        val zipPath = FilePaths.toPath(File(URI.create(urlString.substring(4, suffixStart))))
                        Pair(wd.b_2.d(zipPath, system, wd.f_2.e), wd.g_2.e)
                    } else {
                        null
                    }
                }
                // Jar roots come before directory roots in the returned list.
                jarRoots + fileRoots
            }
            23 -> (target as PermissionsActivity).getSharedPreferences("permissions_request", 0)
            24 -> {
                val mover = target as y3.d_2
                val logger = mover.f.a
                val srcDir = mover.b
                val destDir = mover.e
                val telemetry = j4.e_2.TELEMETRY
                val maintainer = j4.e_2.MAINTAINER
                var moved = true
                // A missing source is reported at level 3 to the maintainer only; the other
                // failures below use level 5 and go to maintainer and telemetry.
                if (!k.e_2.m(srcDir)) {
                    r2.s_2.N(
                        logger,
                        3,
                        maintainer,
                        String.format(Locale.US, "Unable to move files; source directory does not exist: %s", srcDir.path),
                    )
                } else {
                    // Every return@moving leaves this block and falls through to moved = false;
                    // only the non-local return true skips it and ends invoke with true.
                    run moving@{
                        if (k.e_2.v(srcDir, false, x3.b_2.n) as Boolean) {
                            if (!k.e_2.m(destDir)) {
                                // A missing destination is created; only a failed creation stops
                                // the move.
                                if (!k.e_2.q(destDir)) {
                                    r2.s_2.O(
                                        logger,
                                        5,
                                        listOf(maintainer, telemetry),
                                        String.format(Locale.US, "Unable to move files; could not create directory: %s", destDir.path),
                                    )
                                    return@moving
                                }
                            } else if (!(k.e_2.v(destDir, false, x3.b_2.n) as Boolean)) {
                                r2.s_2.O(
                                    logger,
                                    5,
                                    listOf(maintainer, telemetry),
                                    String.format(Locale.US, "Unable to move files; file is not a directory: %s", destDir.path),
                                )
                                return@moving
                            }
                            // A null listing is treated as an empty array, so an empty source
                            // counts as success.
                            val files = k.e_2.v(srcDir, null, x3.b_2.v) as Array<File>? ?: arrayOf()
                            for (file in files) {
                                val destination = File(destDir, file.name)
                                // Stops at the first file that fails to move, with no report for
                                // that case; files already moved stay in the destination.
                                if (!(k.e_2.v(file, false, CallbackLambda(destination, 8)) as Boolean)) {
                                    return@moving
                                }
                            }
                            return true
                        } else {
                            r2.s_2.O(
                                logger,
                                5,
                                listOf(maintainer, telemetry),
                                String.format(Locale.US, "Unable to move files; file is not a directory: %s", srcDir.path),
                            )
                        }
                    }
                    moved = false
                }
                moved
            }
            25 -> {
                val reader = target as y3.e_2
                reader.e.a(reader.b)
            }
            26 -> {
                val factory = target as WebViewFactory
                // A new WebView is created on every invocation with JavaScript enabled and a
                // generated id; its client uses the factory and mode 1.
                val view = WebView(factory.context)
                view.webViewClient = DispatchWebViewClient(factory, 1)
                view.settings.javaScriptEnabled = true
                view.id = View.generateViewId()
                view
            }
            27 -> {
                val factory = target as YouTubePlayerFactory
                // Inflated without a parent; the WebView is reached as child 0 of child 0, so a
                // change in that nesting makes these casts throw. Its client uses mode 2.
                val view = ViewUtils.layoutInflater(factory.context).inflate(2131558535, null)
                val group: ViewGroup = view as YouTubePlayerView
                val container = group.getChildAt(0) as ViewGroup
                (container.getChildAt(0) as WebView).webViewClient = DispatchWebViewClient(factory, 2)
                group
            }
            28 -> {
                val session = target as PlayerSession
                // The connection's job, when present, is cancelled before the session is closed.
                session.connection.job?.cancel()
                session.close()
                Unit
            }
            else -> z.d_2.h((target as Kc.y_2).m())
        }
    }
}
