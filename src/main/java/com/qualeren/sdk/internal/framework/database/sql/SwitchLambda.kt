package com.qualeren.sdk.internal.framework.database.sql

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.typeUtil.extractTypeParametersFromUpperBounds
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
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
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.graphics.SimpleGraphicsLayerModifier
import com.squareup.moshi.Moshi
import height.HeightChangeHandler
import height.KeyboardHeightController
import input.Empty
import input.InputViewHolder
import input.Restored
import androidx.compose.ui.graphics.vector.GroupComponent
import androidx.compose.ui.graphics.vector.VNode
import app.keyboard.core.KeyboardViewManager
import app.keyboard.core.ScreenNavigator
import kotlin.jvm.internal.Lambda
import network.NetworkAwareView
import app.browser.timeout.TimeoutScope
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.VersionRequirementTable
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor
import refresh.RefreshController
import androidx.compose.ui.layout.LayoutNodeSubcompositionsState
import androidx.compose.ui.layout.SubcomposeLayoutState
import suggestions.InputSuggestionController
import wallpapers.LoadStatus
import wallpapers.WallpapersViewModel
import web.WebContentFragment
import widget.WidgetEvent
import java.util.concurrent.CancellationException

/**
 * One Function1 serves many unrelated callbacks. caseIndex picks the branch and captured is cast
 * to a different type in each branch, so the two must be set as a matching pair.
 */
class SwitchLambda(
    @JvmField val captured: Any?,
    @JvmField val caseIndex: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // Example: say "hi" becomes "say ""hi"""*. Doubled quotes keep the term a single
                // quoted token.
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
                val it = p1 as EditorInfo?
                (captured as SearchRepository).selectChannel(SearchChannel.defaultChannel)
                Unit
            }
            3 -> {
                val reader = p1 as com.squareup.moshi.JsonReader
                val result = LinkedHashMap<Int, Category>()
                val moshi = (captured as MultiHolder).moshi as Moshi
                val jsonAdapter = moshi.adapter(Category::class.java)
                reader.beginArray()
                var i = 0
                while (reader.hasNext()) {
                    // Keys are the element positions starting at 0 and are assigned before each
                    // read, so they stay consecutive. A null element ends the loop and drops the
                    // rest. LinkedHashMap keeps the array order.
                    val key = i
                    i += 1
                    val value = jsonAdapter.fromJson(reader) as Category? ?: break
                    result[key] = value
                }
                result
            }
            4 -> {
                val it = p1 as WidgetEvent
                val controller = (captured as MochaSearchWidget).controller
                LaunchKt.launch(3, controller.scope, null, SearchControllerTask(controller, null))
                Unit
            }
            5 -> {
                val results = (p1 as RecommendationsResponse).results
                // A null results list gives an empty ProductResults, not null. cachedResults is
                // set before h is called with the same object.
                val productResults = ProductResults(results?.map { it as Product } ?: emptyList())
                val controller = captured as MochaShopSdk
                controller.cachedResults = productResults
                controller._recommendationsLiveData.h(productResults)
                LogFacade.info("Results: " + productResults.products.joinToString(","))
                Unit
            }
            6 -> {
                val it = p1 as String?
                SyncWork.request((captured as SyncController).syncer, 2)
                Unit
            }
            7 -> {
                val it = p1 as ConnectivityState
                val vm = captured as WallpapersViewModel
                // Reloads only on Connected and only when the last load failed or never ran. Any
                // other status is left alone.
                if (it == Connected) {
                    val status = vm.status
                    if (status == LoadStatus.Failed || status == LoadStatus.None) {
                        vm.reload()
                    }
                }
                Unit
            }
            8 -> {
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
                // Total height is the base height plus the new value. For example, base 600 and
                // newHeight 120 give 720.
                controller.inputService().keyboardView.heightManager.totalHeight = controller.baseHeight() + newHeight
                Unit
            }
            10 -> {
                val list = captured as Ac.i_2
                list.add(p1)
                Unit
            }
            11 -> {
                val info = p1 as ReusableGraphicsLayerScope
                val ei = captured as SimpleGraphicsLayerModifier
                info.f(ei.A)
                info.g(ei.B)
                info.b(ei.C)
                info.h(ei.D)
                val uint = ei.cameraDistance
                // Bit 2048 is set only when cameraDistance changes, so writing the same value leaves
                // the flags untouched.
                if (info.cameraDistance != uint) {
                    info.mutatedFields = info.mutatedFields or 2048
                    info.cameraDistance = uint
                }
                info.transformOrigin = ei.transformOrigin
                info.shape = ei.shape
                val v = ei.clip
                // Same rule as above, with bit 16384 and clip.
                if (info.clip != v) {
                    info.mutatedFields = info.mutatedFields or 16384
                    info.clip = v
                }
                info.e(ei.I)
                info.k(ei.J)
                Unit
            }
            12 -> {
                val s = p1 as ModuleDescriptor
                s.builtIns.getPrimitiveArrayKotlinType(captured as kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType)
            }
            13 -> {
                val it = p1 as ModuleDescriptor
                captured as kotlin.reflect.jvm.internal.impl.types.KotlinType
            }
            14 -> {
                val it = p1 as Unit?
                (captured as RefreshController).refresh()
                Unit
            }
            15 -> {
                val repository = p1 as VNode
                val me = captured as GroupComponent
                me.markTintForVNode(repository)
                // markTintForVNode always runs first. A null invalidateListener is skipped.
                me.invalidateListener?.invoke(repository)
                Unit
            }
            16 -> {
                val it = p1 as ConnectivityState
                val view = captured as NetworkAwareView
                // The offline flag is read from connectivityMonitor, not from the event value.
                view.setOffline(!view.connectivityMonitor.isConnected())
                Unit
            }
            17 -> {
                val it = p1 as String
                LogFacade.debug("clipboard changed $it")
                val handler = captured as ClipboardHandler
                handler.clip = handler.parseClip(it)
                Unit
            }
            18 -> {
                val it = p1 as CharSequence
                val controller = captured as InputSuggestionController
                if (!(controller.navigator as ScreenNavigator).isOpen) {
                    // Collapses when the text is blank or shorter than 3 characters. For example,
                    // "ab" collapses and "abc" does not. Nothing changes while the navigator is
                    // open.
                    controller.setCollapsed(it.isBlank() || it.length < 3)
                    if (controller.isActive) {
                        controller.refresh()
                    }
                }
                Unit
            }
            19 -> {
                val fqName = p1 as kotlin.reflect.jvm.internal.impl.name.FqName
                val provider = captured as kotlin.reflect.jvm.internal.impl.serialization.deserialization.AbstractDeserializedPackageFragmentProvider
                val fragment = provider.findPackage(fqName)
                if (fragment != null) {
                    // w1 is applied only to a non-null fragment. A null result is returned
                    // unchanged.
                    fragment.initialize(provider.components)
                }
                fragment
            }
            20 -> {
                val key = p1 as kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDeserializer.ClassKey
                val g = captured as kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDeserializer
                val classId = key.classId
                val components = g.components
                // The first factory with a non-null result wins. Later factories and
                // deserialization are then skipped.
                for (factory in components.fictitiousClassDescriptorFactories) {
                    val provided = factory.createClass(classId)
                    if (provided != null) {
                        return provided
                    }
                }
                // Class ids in ClassDeserializer.BLACK_LIST always yield null here.
                if (kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDeserializer.BLACK_LIST.contains(classId)) {
                    return null
                }
                val classData = key.classData ?: components.classDataFinder.findClassData(classId) ?: return null
                val nameResolver = classData.nameResolver
                val classProto = classData.classProto
                val metadataVersion = classData.metadataVersion
                val sourceElement = classData.sourceElement
                val outerClassId = classId.outerClassId
                // A class with no outer class id takes its context from a package fragment. A
                // nested class uses the outer class's context, and gets null unless the outer
                // class lists its name.
                val outerContext = if (outerClassId == null) {
                    // First package fragment that is not deserialized or that declares the class
                    val fragment = kotlin.reflect.jvm.internal.impl.descriptors.packageFragments(components.packageFragmentProvider, classId.packageFqName).firstOrNull {
                        it !is kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragment || (it.getMemberScope() as kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberScope).classNames.contains(classId.shortClassName)
                    } ?: return null
                    components.createContext(fragment, nameResolver, kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable(classProto.typeTable), VersionRequirementTable.create(classProto.versionRequirementTable), metadataVersion, null)
                } else {
                    val outerClass = g.deserializeClass(outerClassId, null) as? DeserializedClassDescriptor ?: return null
                    if (!outerClass.hasNestedClass(classId.shortClassName)) {
                        return null
                    }
                    outerClass.c
                }
                DeserializedClassDescriptor(outerContext, classProto, nameResolver, metadataVersion, sourceElement)
            }
            21 -> {
                val exception = p1 as Throwable?
                val timeoutCoroutine = captured as TimeoutScope
                val b1 = timeoutCoroutine.continuation
                if (b1 != null) {
                    b1.cancel(exception)
                }
                // continuation is cleared after use, so a later call finds null and only clears it again.
                timeoutCoroutine.continuation = null
                Unit
            }
            22 -> {
                val nullable = p1 as Throwable?
                val job = captured as androidx.work.JobListenableFuture<*>
                // A null cause means normal completion, and job.b must then already be done or an
                // IllegalArgumentException is thrown.
                if (nullable == null) {
                    val isDone = job.underlying.isDone
                    if (!isDone) {
                        throw IllegalArgumentException("Failed requirement.")
                    }
                } else {
                    val thrown = nullable
                    // Cancellation cancels the future with interrupt. Any other failure passes on
                    // its cause, or the throwable itself when there is no cause.
                    if (thrown is CancellationException) {
                        val future = job.underlying
                        future.cancel(true)
                    } else {
                        val future = job.underlying
                        val cause = thrown.cause ?: thrown
                        future.setException(cause)
                    }
                }
                Unit
            }
            23 -> {
                val localPosition = p1 as Long?
                val carouselHandler = (captured as CarouselAutoScroller).carousel
                if (carouselHandler != null) {
                    val pagerView = (carouselHandler as CarouselFragment).binding.pager as InfiniteViewPager
                    // Moves one page forward per call. It does nothing while carousel is null.
                    pagerView.setCurrentItem(pagerView.currentItem + 1)
                }
                Unit
            }
            24 -> {
                val types = p1 as kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor.Supertypes
                val g = captured as kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor
                g.supertypeLoopChecker
                var supertypes: Collection<kotlin.reflect.jvm.internal.impl.types.KotlinType> = types.allSupertypes
                // With no supertypes in types.a, falls back to the single result of g.g(), or to
                // an empty list when that is null.
                if (supertypes.isEmpty()) {
                    supertypes = g.defaultSupertypeIfEmpty()?.let { listOf(it) } ?: emptyList()
                }
                types.supertypesWithoutCycles = g.processSupertypesWithoutCycles(supertypes as? List<kotlin.reflect.jvm.internal.impl.types.KotlinType> ?: supertypes.toList())
                Unit
            }
            25 -> {
                val refiner = p1 as kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
                val v = captured as IntersectionTypeConstructor
                var hasDifference = false
                // Refines every intersected type and the alternative type
                val refinedTypes = v.intersectedTypes.map { type ->
                    hasDifference = true
                    type.refine(refiner)
                }
                val refined = if (hasDifference) {
                    val refinedAlternative = v.alternative?.refine(refiner)
                    val intersection = IntersectionTypeConstructor(LinkedHashSet(refinedTypes))
                    intersection.alternative = refinedAlternative
                    intersection
                } else {
                    null
                }
                (refined ?: v).createType()
            }
            26 -> {
                val it = p1 as kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser.DataToEraseUpperBound
                val b = captured as kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
                val typeParameter = it.typeParameter
                val typeAttr = it.typeAttr
                val visitedTypeParameters = typeAttr.visitedTypeParameters
                // The visited set passed on below includes typeParameter, so reaching the same
                // parameter again takes this branch and returns getDefaultType(typeAttr).
                if (visitedTypeParameters != null && visitedTypeParameters.contains(typeParameter.original)) {
                    b.getDefaultType(typeAttr)
                } else {
                    val defaultType = typeParameter.defaultType
                    val typeParameterUsages = LinkedHashSet<TypeParameterDescriptor>()
                    defaultType.extractTypeParametersFromUpperBounds(defaultType, typeParameterUsages, visitedTypeParameters)
                    val map = typeParameterUsages.associate { typeParameterUsage ->
                        val projection =
                            if (visitedTypeParameters != null && visitedTypeParameters.contains(typeParameterUsage)) {
                                TypeUtils.makeStarProjection(typeParameterUsage, typeAttr)
                            } else {
                                val visited = typeAttr.visitedTypeParameters
                                b.projectionComputer.computeProjection(
                                    typeParameterUsage,
                                    typeAttr,
                                    b,
                                    b.getErasedUpperBound(
                                        typeParameterUsage,
                                        (typeAttr as kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes).copy(
                                            visitedTypeParameters = if (visited != null) visited + typeParameter else setOf(typeParameter),
                                        ),
                                    ),
                                )
                            }
                        typeParameterUsage.typeConstructor to projection
                    }
                    val substitutor = TypeSubstitutor.create(TypeConstructorSubstitution.createByConstructorsMap(map))
                    val upperBounds = typeParameter.getUpperBounds()
                    val normalizedBounds = b.substituteErasedUpperBounds(substitutor, upperBounds, typeAttr)
                    if (!normalizedBounds.isEmpty()) {
                        // The normalized bounds must hold exactly one type. An empty result falls
                        // back to getDefaultType(typeAttr) instead.
                        if (normalizedBounds.size != 1) {
                            throw IllegalArgumentException("Should only be one computed upper bound if no need to intersect all bounds")
                        }
                        normalizedBounds.first() as kotlin.reflect.jvm.internal.impl.types.KotlinType
                    } else {
                        b.getDefaultType(typeAttr)
                    }
                }
            }
            27 -> {
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key
                val value = entry.value as SubcomposeLayoutState.PrecomposedSlotHandle
                val r = captured as LayoutNodeSubcompositionsState
                // A negative index means the key was not found. The branch returns true when the
                // entry was disposed and false when it is kept.
                val index = r.postLookaheadComposedSlotIds.indexOf(key)
                // Disposes entries whose key is no longer within the item range
                if (index < 0 || index >= r.currentPostLookaheadIndex) {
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
                    // When no activity can open the URL, the error is logged and nothing else
                    // happens.
                    fragment.startActivity(Intent("android.intent.action.VIEW", uri))
                } catch (e: ActivityNotFoundException) {
                    LogFacade.error("failed to open url", e)
                }
                Unit
            }
            else -> {
                val text = p1 as CharSequence
                val view = (captured as InputViewHolder).view()
                // Blank text stores the current state in pendingState and shows Empty. The next
                // non-blank text restores that state once, then marks pendingState as Restored so
                // further typing does not set it again.
                if (text.isBlank()) {
                    view.pendingState = view.lastState
                    view.setState(Empty)
                } else {
                    val pending = view.pendingState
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
