/*
 * Implements one single-argument function whose behaviour depends on caseIndex, with captured as
 * the object each branch works on. Each branch casts both p1 and captured to the types it needs,
 * so a mismatched pairing fails with a ClassCastException rather than being ignored. Some branches
 * only cause side effects and return Unit. Others compute and return a value: a quoted search
 * term, a position-keyed map of decoded entries, a disposal flag, or an object built from the
 * captured state. Branches share no state beyond captured, and each call runs independently of
 * earlier calls.
 */
package com.qualeren.sdk.internal.framework.database.sql

import Bb.Q_2
import Bb.z_2
import app.core2.MultiHolder
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.inputmethod.EditorInfo
import carousel.CarouselAutoScroller
import carousel.CarouselFragment
import clipboard.ClipboardHandler
import com.qualeren.keyboard.utils.infiniteViewPager.InfiniteViewPager
import com.qualeren.sdk.Product
import com.qualeren.sdk.ProductResults
import com.qualeren.sdk.SearchChannel
import com.qualeren.sdk.internal.framework.route.SearchDebouncer
import com.qualeren.sdk.internal.repository.search.SearchRepository
import com.qualeren.sdk.ml.internal.tfmodel.data.Category
import com.qualeren.sdk.search.MochaSearchWidget
import com.qualeren.sdk.search.internal.SearchControllerTask
import com.qualeren.sdk.shop.MochaShopSdk
import com.qualeren.sdk.shop.RecommendationsResponse
import com.qualeren.sdk.sync.SyncController
import com.qualeren.sdk.sync.SyncWork
import connectivity.Connected
import connectivity.ConnectivityState
import app.core.LaunchKt
import app.core.LogFacade
import f0.E_2
import f0.I_2
import ha.H_2
import height.HeightChangeHandler
import height.KeyboardHeightController
import input.Empty
import input.InputViewHolder
import input.Restored
import j0.B_2
import app.keyboard.core.KeyboardViewManager
import app.keyboard.core.ScreenNavigator
import kotlin.jvm.internal.Lambda
import network.NetworkAwareView
import app.browser.timeout.t_2
import pc.h_2
import q2.D_2
import app.dispatch.G_2
import app.dispatch.W_2
import app.dispatch.Y_2
import app.dispatch.v_2
import refresh.RefreshController
import s0.L_2
import s0.u_2
import suggestions.InputSuggestionController
import wallpapers.LoadStatus
import wallpapers.WallpapersViewModel
import web.WebContentFragment
import widget.WidgetEvent
import java.util.concurrent.CancellationException

/**
 * The caller chooses caseIndex when creating the function and must supply a captured object of the
 * type that branch expects; nothing checks this up front, and any index not listed, including
 * negative values and values above 28, falls to the else branch.
 */
class SwitchLambda(
    @JvmField val captured: Any?,
    @JvmField val caseIndex: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // For example, the input O'Neil becomes "O''Neil"* and a"b becomes "a""b"*; each
                // quote character is doubled, not removed.
                val it = p1 as String
                // Escapes quotes and wraps the term as a quoted prefix match
                val escaped = it.replace("\"", "\"\"").replace("'", "''")
                "\"" + escaped + "\"*"
            }
            1 -> {
                val it = p1 as Boolean
                LogFacade.debug("QuickLinks Shown")
                (captured as SearchDebouncer).quickLinksShown.h(it)
                Unit
            }
            2 -> {
                // The EditorInfo value is never read, so every call, including one with null,
                // resets the search to the default channel.
                val it = p1 as EditorInfo?
                (captured as SearchRepository).selectChannel(SearchChannel.defaultChannel)
                Unit
            }
            3 -> {
                val reader = p1 as ha.w_2
                // Keys are assigned by read position starting at 0, and the LinkedHashMap keeps
                // them in that order; three decoded elements give keys 0, 1 and 2.
                val result = LinkedHashMap<Int, Category>()
                val moshi = (captured as MultiHolder).moshi as H_2
                val jsonAdapter = moshi.a(Category::class.java)
                reader.a()
                var i = 0
                while (reader.l()) {
                    val key = i
                    i += 1
                    // A null decoded element stops the loop without storing it, so a null at
                    // position 1 leaves only key 0 and the remaining elements are not read.
                    val value = jsonAdapter.a(reader) as Category? ?: break
                    result[key] = value
                }
                result
            }
            4 -> {
                // The event content is not used; every widget event launches a new
                // SearchControllerTask in the controller's scope, so rapid events can start
                // several tasks.
                val it = p1 as WidgetEvent
                val controller = (captured as MochaSearchWidget).controller
                LaunchKt.launch(3, controller.scope, null, SearchControllerTask(controller, null))
                Unit
            }
            5 -> {
                val results = (p1 as RecommendationsResponse).results
                // A null result list becomes an empty ProductResults, and every element must be a
                // Product or the cast throws before any state changes.
                val productResults = ProductResults(results?.map { it as Product } ?: emptyList())
                val controller = captured as MochaShopSdk
                // The cache is assigned before the value is posted to the live data, so code that
                // reads cachedResults in response to that update sees the same results.
                controller.cachedResults = productResults
                controller._recommendationsLiveData.h(productResults)
                LogFacade.info("Results: " + productResults.products.joinToString(","))
                Unit
            }
            6 -> {
                // The string is ignored; each call requests a sync with the argument 2.
                val it = p1 as String?
                SyncWork.request((captured as SyncController).syncer, 2)
                Unit
            }
            7 -> {
                val it = p1 as ConnectivityState
                val vm = captured as WallpapersViewModel
                // A reload happens only when the new state is Connected and the last load either
                // failed or never ran; any other status leaves the view model untouched.
                if (it == Connected) {
                    val status = vm.status
                    if (status == LoadStatus.Failed || status == LoadStatus.None) {
                        vm.reload()
                    }
                }
                Unit
            }
            8 -> {
                // Converting through Number accepts any numeric box, and toInt truncates
                // fractional or oversized values.
                val it = (p1 as Number).toInt()
                (captured as HeightChangeHandler).invoke(it)
                Unit
            }
            9 -> {
                val newHeight = (p1 as Number).toInt()
                val controller = captured as KeyboardHeightController
                val viewManager = controller.viewsHandler
                val enabled = controller.inputService().keyboardView.heightManager.enabled
                (viewManager as KeyboardViewManager).updateHeight(newHeight, enabled)
                // The stored total adds the base height, so a base of 600 and a new height of 120
                // give 720.
                controller.inputService().keyboardView.heightManager.totalHeight = controller.baseHeight() + newHeight
                Unit
            }
            10 -> {
                val list = captured as Ac.i_2
                // Every value is appended, including null and duplicates.
                list.add(p1)
                Unit
            }
            11 -> {
                val info = p1 as E_2
                val ei = captured as I_2
                info.f(ei.A)
                info.g(ei.B)
                info.b(ei.C)
                info.h(ei.D)
                val uint = ei.E
                // This field and the one checked below set their flag bit in b only when the value
                // actually changes; an equal value leaves both the field and b unchanged, and bits
                // already set are kept because of the OR.
                if (info.u != uint) {
                    info.b = info.b or 2048
                    info.u = uint
                }
                info.n(ei.F)
                info.j(ei.G)
                val v = ei.H
                if (info.x != v) {
                    info.b = info.b or 16384
                    info.x = v
                }
                info.e(ei.I)
                info.k(ei.J)
                Unit
            }
            12 -> {
                val s = p1 as z_2
                // The value returned by the q call is the result of this branch.
                s.k().q(captured as yb.j)
            }
            13 -> {
                val it = p1 as z_2
                // The argument is not used, and the branch returns captured after casting it to
                // rc.w_2.
                captured as rc.w_2
            }
            14 -> {
                val it = p1 as Unit?
                (captured as RefreshController).refresh()
                Unit
            }
            15 -> {
                val repository = p1 as B_2
                val me = captured as j0.c_2
                // g receives the repository before the optional callback i, and a null i is
                // skipped.
                me.g(repository)
                me.i?.invoke(repository)
                Unit
            }
            16 -> {
                val it = p1 as ConnectivityState
                val view = captured as NetworkAwareView
                // The event value is not used; the offline flag is re-read from the monitor at the
                // time of the call.
                view.setOffline(!view.connectivityMonitor.isConnected())
                Unit
            }
            17 -> {
                val it = p1 as String
                LogFacade.debug("clipboard changed $it")
                val handler = captured as ClipboardHandler
                // Each clipboard change replaces the previous clip with the newly parsed one.
                handler.clip = handler.parseClip(it)
                Unit
            }
            18 -> {
                val it = p1 as CharSequence
                val controller = captured as InputSuggestionController
                // Nothing changes while the navigator is open.
                if (!(controller.navigator as ScreenNavigator).isOpen) {
                    // The controller collapses for blank text or text shorter than 3 characters:
                    // "ab" collapses, "abc" does not, and "   " collapses because it is blank.
                    controller.setCollapsed(it.isBlank() || it.length < 3)
                    if (controller.isActive) {
                        controller.refresh()
                    }
                }
                Unit
            }
            19 -> {
                val fqName = p1 as ac.c_2
                val provider = captured as Ab.q_2
                // The lookup result, which may be null, is returned; w1 is called with provider.c
                // only when a fragment was found.
                val fragment = provider.c(fqName)
                if (fragment != null) {
                    fragment.w1(provider.c)
                }
                fragment
            }
            20 -> {
                val key = p1 as nc.f_2
                val g = captured as nc.g_2
                val classId = key.a
                val components = g.a
                // The first factory in components.k that returns a non-null value supplies the
                // result, and lookup stops there.
                for (factory in components.k) {
                    val provided = factory.c(classId)
                    if (provided != null) {
                        return provided
                    }
                }
                // Ids in the shared set nc.g_2.c give null once no factory has matched, before any
                // class data is read.
                if (nc.g_2.c.contains(classId)) {
                    return null
                }
                // Class data carried on the key takes precedence over the lookup through
                // components.d, and if both are null the result is null.
                val classData = key.b ?: components.d.B(classId) ?: return null
                val nameResolver = classData.a
                val classProto = classData.b
                val metadataVersion = classData.c
                val sourceElement = classData.d
                val outerClassId = classId.f()
                // A class with no outer id is resolved through a package fragment, while a nested
                // class is resolved through its outer class.
                val outerContext = if (outerClassId == null) {
                    // First package fragment that is not deserialized or that declares the class
                    val fragment = Bb.w_2.i(components.f, classId.g()).firstOrNull {
                        it !is oc.c_2 || (it.g0() as pc.n_2).m().contains(classId.i())
                    } ?: return null
                    components.a(fragment, nameResolver, B5.b_2(classProto.R), D_2.e(classProto.T), metadataVersion, null)
                } else {
                    // The outer class is resolved recursively through g.a and must be an h_2 whose
                    // name list contains this class's name; otherwise the result is null.
                    val outerClass = g.a(outerClassId, null) as? h_2 ?: return null
                    if (!outerClass.w().m().contains(classId.i())) {
                        return null
                    }
                    outerClass.y
                }
                // The new h_2 is built from the chosen context together with the proto, resolver,
                // version and source element taken from the class data.
                h_2(outerContext, classProto, nameResolver, metadataVersion, sourceElement)
            }
            21 -> {
                val exception = p1 as Throwable?
                val timeoutCoroutine = captured as t_2
                // f receives the exception, or null, at most once, because it is cleared right
                // after and a later call finds nothing to forward.
                val b1 = timeoutCoroutine.f
                if (b1 != null) {
                    b1.k(exception)
                }
                timeoutCoroutine.f = null
                Unit
            }
            22 -> {
                val nullable = p1 as Throwable?
                val job = captured as q2.l_2
                // A null throwable means normal completion, and b must already be done then, or
                // the call throws IllegalArgumentException.
                if (nullable == null) {
                    val isDone = job.b.isDone
                    if (!isDone) {
                        throw IllegalArgumentException("Failed requirement.")
                    }
                } else {
                    val thrown = nullable
                    // Cancellation cancels b with interruption allowed, while any other error is
                    // passed to j.
                    if (thrown is CancellationException) {
                        val future = job.b
                        future.cancel(true)
                    } else {
                        val future = job.b
                        // The cause is passed when present, so a wrapper holding an IOException
                        // passes the IOException; a throwable with no cause is passed as is.
                        val cause = thrown.cause ?: thrown
                        future.j(cause)
                    }
                }
                Unit
            }
            23 -> {
                // The tick value is not used, and each tick advances the pager one page; nothing
                // happens while carousel is null.
                val localPosition = p1 as Long?
                val carouselHandler = (captured as CarouselAutoScroller).carousel
                if (carouselHandler != null) {
                    val pagerView = (carouselHandler as CarouselFragment).binding.pager as InfiniteViewPager
                    pagerView.setCurrentItem(pagerView.currentItem + 1)
                }
                Unit
            }
            24 -> {
                val types = p1 as rc.f_2
                val g = captured as rc.g_2
                // h runs before any supertypes are read from types.
                g.h()
                var supertypes: Collection<rc.w_2> = types.a
                // When no supertypes are given, the fallback from g.g() is used, or an empty list
                // if that is null as well.
                if (supertypes.isEmpty()) {
                    supertypes = g.g()?.let { listOf(it) } ?: emptyList()
                }
                // A collection that is already a List is passed without copying; anything else is
                // copied with toList.
                types.b = g.l(supertypes as? List<rc.w_2> ?: supertypes.toList())
                Unit
            }
            25 -> {
                val refiner = p1 as sc.f_2
                val v = captured as v_2
                var hasDifference = false
                // Refines every intersected type and the alternative type
                val refinedTypes = v.b.map { type ->
                    hasDifference = true
                    type.Q(refiner)
                }
                // hasDifference is set inside the mapping for every element, so it is true exactly
                // when v.b is non-empty. In that case a new v_2 is built over a LinkedHashSet,
                // which keeps the first copy of any duplicates. When v.b is empty, f is called on
                // v itself.
                val refined = if (hasDifference) {
                    val refinedAlternative = v.a?.Q(refiner)
                    val intersection = v_2(LinkedHashSet(refinedTypes))
                    intersection.a = refinedAlternative
                    intersection
                } else {
                    null
                }
                (refined ?: v).f()
            }
            26 -> {
                val it = p1 as app.dispatch.N_2
                val b = captured as z2.b_2
                val typeParameter = it.a
                val typeAttr = it.b
                val visitedTypeParameters = typeAttr.e
                // A type parameter already in the visited set is not expanded again, which stops
                // the recursion on self-referencing bounds.
                if (visitedTypeParameters != null && visitedTypeParameters.contains(typeParameter.a())) {
                    app.keyboard2.H(typeAttr)
                } else {
                    val defaultType = typeParameter.o()
                    val typeParameterUsages = LinkedHashSet<Q_2>()
                    jd.a_2.i(defaultType, defaultType, typeParameterUsages, visitedTypeParameters)
                    // Each usage found in the default type is keyed by its y() value. Usages
                    // already visited get a projection from Y_2.k. The rest are computed with an
                    // attribute copy whose visited set also contains the current type parameter,
                    // so deeper calls stop when they reach it.
                    val map = typeParameterUsages.associate { typeParameterUsage ->
                        val projection =
                            if (visitedTypeParameters != null && visitedTypeParameters.contains(typeParameterUsage)) {
                                Y_2.k(typeParameterUsage, typeAttr)
                            } else {
                                val visited = typeAttr.e
                                f6.e_2.w(
                                    typeParameterUsage,
                                    typeAttr,
                                    b,
                                    app.keyboard2.J(
                                        typeParameterUsage,
                                        Pb.a_2.a(
                                            typeAttr,
                                            0,
                                            false,
                                            if (visited != null) visited + typeParameter else setOf(typeParameter),
                                            null,
                                            47,
                                        ),
                                    ),
                                )
                            }
                        typeParameterUsage.y() to projection
                    }
                    val substitutor = W_2(G_2(map, 1))
                    val upperBounds = typeParameter.getUpperBounds()
                    // The substitutor built from these projections is applied to the upper bounds,
                    // and a non-empty result must hold exactly one bound, which is returned.
                    val normalizedBounds = app.keyboard2.U(substitutor, upperBounds, typeAttr)
                    if (!normalizedBounds.b.isEmpty()) {
                        if (normalizedBounds.b.v != 1) {
                            throw IllegalArgumentException("Should only be one computed upper bound if no need to intersect all bounds")
                        }
                        normalizedBounds.first() as rc.w_2
                    } else {
                        app.keyboard2.H(typeAttr)
                    }
                }
            }
            27 -> {
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key
                val value = entry.value as L_2
                val r = captured as u_2
                // The key's index comes from r.y.i and must fall in the range from 0 up to but not
                // including r.j. With j = 5, indexes -1 and 5 are disposed and 0 through 4 are
                // kept. The Boolean result is true exactly when the entry was disposed.
                val index = r.y.i(key)
                // Disposes entries whose key is no longer within the item range
                if (index < 0 || index >= r.j) {
                    value.dispose()
                    true
                } else {
                    false
                }
            }
            28 -> {
                val url = p1 as String
                try {
                    val fragment = captured as WebContentFragment
                    val uri = Uri.parse(url)
                    fragment.startActivity(Intent("android.intent.action.VIEW", uri))
                } catch (e: ActivityNotFoundException) {
                    LogFacade.error("failed to open url", e)
                }
                Unit
            }
            else -> {
                val text = p1 as CharSequence
                val view = (captured as InputViewHolder).view()
                // Clearing the text stores the current state in pendingState before showing Empty,
                // so it can be shown again later.
                if (text.isBlank()) {
                    view.pendingState = view.lastState
                    view.setState(Empty)
                } else {
                    val pending = view.pendingState
                    // The stored state is applied only on the first non-blank text after a clear,
                    // and pendingState then becomes Restored, so further typing does not set the
                    // state again.
                    if (pending != Restored) {
                        view.setState(view.pendingState)
                        view.pendingState = Restored
                    }
                }
                Unit
            }
        }
    }
}
