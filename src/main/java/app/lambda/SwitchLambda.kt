/*
 * Runs one of many single-argument callbacks, picked by a kind code fixed at construction. invoke
 * casts the argument and the captured object to the types that kind expects, then runs that
 * branch. The branches cover reflection work (annotation mapping, type parameters, member
 * filtering, qualifier propagation, loading annotations from Java classes), reactions to sync,
 * download and content state, sticker-pack view updates, serializer descriptor text, snapshot read
 * recording and cleanup on failure. Only kind and captured are stored, so an instance always takes
 * the same branch, and an argument of the wrong type fails with a ClassCastException.
 */
package app.lambda

import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.annotations.AnnotationLoader
import app.assignment.AssignmentScore
import app.assignment.RangeAssignment
import app.chat.ChatRepository
import app.collections.ReadCountMap
import app.content.screen.ContentController
import app.content.state.ContentState
import app.content.state.Loaded
import app.core.LogFacade
import app.core.launch
import app.delegate.DelegatingHandler
import app.adapter.DispatchHolder
import app.geometry.Offsets
import app.json.JsonObjectNode
import app.json.JsonValueNode
import app.listeners.ListenerRegistrar
import app.listeners.RegistrarListener
import app.mathutil.Rounding
import app.messages.storage.MessageDatabaseHolder
import app.motion.SlideState
import app.nodes.HandlerNode
import app.reflect.binary.LoadedAnnotations
import app.reflect.binary.MemberKey
import app.reflect.contexts.ContextCopies
import app.reflect.descriptorimpl.ValueParameterImpl
import app.reflect.descriptors.CallableMemberDeclaration
import app.reflect.descriptors.ClassDeclaration
import app.reflect.enhancement.SignatureParts
import app.reflect.enhancement.TypeWithQualifiers
import app.reflect.javatypes.RawFlexibleType
import app.reflect.javatypes.TypeAttributes
import app.reflect.javatypes.TypeResolver
import app.reflect.lazydescriptors.ClassMemberIndex
import app.reflect.lazydescriptors.LazyClass
import app.reflect.lazydescriptors.LazyClassMemberScope
import app.reflect.lazydescriptors.LazyTypeParameter
import app.reflect.mapping.AnnotationMapper
import app.reflect.names.Identifier
import app.reflect.names.SpecialIdentifiers
import app.reflect.resolve.DescriptorLookup
import app.reflect.runtime.ReflectAnnotationSource
import app.reflect.runtime.ReflectKotlinClass
import app.reflect.structure.AnnotationElement
import app.reflect.structure.ClassElement
import app.reflect.structure.ClassifierTypeElement
import app.reflect.structure.MethodElement
import app.reflect.structure.ReflectNames
import app.reflect.structure.TypeParameterElement
import app.reflect.structure.ValueParameterElement
import app.reflect.types.SimpleTypeModel
import app.reflect.types.TypeModel
import app.reflect.typesystem.TypeRefiner
import app.reflect.typesystem.TypeSystemOps
import app.reflect.visiting.AnnotationVisiting
import app.registry.Registrar
import app.res.Drawables
import app.serial.descriptors.BuiltDescriptor
import app.serial.descriptors.DescriptorBuilder
import app.serial.generated.GeneratedDescriptor
import app.serial.generated.ObjectDescriptorSource
import app.snapshots.StateObserver
import app.stickers.ui.PackAdapter
import app.stickers.ui.StickerPacksFragment
import app.stickers.ui.StickerPacksViewModel
import app.tasks.TaskHandle
import app.theme2.Download
import app.theme2.ThemeRepository
import app.units.PixelOffset
import app.units.ScaledUnit
import app.units.ScreenDensity
import app.vibes.stickers.DownloadState
import app.vibes.stickers.Downloaded
import com.calsara.keyboard.features.mainApp.themes.themes.AutoClearedValue
import com.calsara.keyboard.features.mainApp.themes.themes.ClearOnDestroyObserver
import com.calsara.keyboard.features.mainApp.themes.themes.ThemesFragment
import com.qualeren.sdk.SyncData
import com.qualeren.sdk.SyncStatus
import com.qualeren.sdk.content.ContentNotification
import com.qualeren.sdk.content.MochaContentSdk
import com.qualeren.sdk.emoji.EmojiCompatCallback
import com.qualeren.sdk.emoji.EmojiCompatLoader
import io.reactivex.disposables.Disposable
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Lambda whose body is selected by [kind]; [captured] holds the value it closes over.
 */
class SwitchLambda private constructor(
    val kind: Int,
    val captured: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds a kind-4 instance that keeps only classDeclaration; resolver, type and attributes are
     * not stored.
     */
    constructor(
        classDeclaration: ClassDeclaration?,
        resolver: TypeResolver?,
        type: SimpleTypeModel?,
        attributes: TypeAttributes?
    ) : this(4, classDeclaration)

    /**
     * Builds a kind-29 instance that keeps only the callback, which the fallback branch later
     * unregisters from the EmojiCompatLoader singleton; the loader argument is not stored.
     */
    constructor(loader: EmojiCompatLoader?, callback: EmojiCompatCallback?) : this(29, callback)

    /**
     * accepted starts true and is cleared only in kind 2, and kind 27 returns it unchanged; result
     * stays null unless kind 1 or kind 10 assigns it, so those kinds can return null.
     */
    override fun invoke(arg: Any?): Any? {
        var accepted = true
        var result: Any? = null
        when (kind) {
            0 -> {
                val annotation = arg as AnnotationElement
                val annotations = captured as LazyAnnotations
                // The captured lazy annotations provide both the resolution context and the
                // declaration-level flag, so every element is mapped under the same settings.
                return AnnotationMapper.map(annotations.context, annotation, annotations.isDeclarationLevel)
            }
            1 -> {
                val typeParameter = arg as TypeParameterElement
                val resolver = captured as ChatRepository
                // A type parameter missing from the captured map gives a null result, not an
                // exception.
                val number = resolver.typeParameters[typeParameter]
                if (number != null) {
                    val index = number.toInt()
                    val context = resolver.context
                    val owner = resolver.owner
                    // The child context reuses the parent's components and qualifier delegate,
                    // with the captured object as the new resolver, and then adds the owner's
                    // annotations.
                    val childContext = ContextCopies.withAnnotations(
                        MessageDatabaseHolder(context.components, resolver, context.qualifiersDelegate),
                        owner.annotations
                    )
                    // The final index is offset plus local index; with indexOffset 2 and a stored
                    // number of 1 the new parameter gets index 3.
                    result = LazyTypeParameter(childContext, typeParameter, resolver.indexOffset + index, owner)
                }
                return result
            }
            2 -> {
                val method = arg as MethodElement
                // memberFilter must return a Boolean or the cast throws; a method it rejects is
                // reported as false without further checks.
                if ((captured as ClassMemberIndex).memberFilter.invoke(method) as Boolean) {
                    val declaringClass = (method.member as Method).declaringClass
                    // Object methods redeclared by an interface are left out
                    val objectMethodInInterface = if (declaringClass.isInterface) {
                        // toString and hashCode count only with no parameters, and equals counts
                        // only when its first parameter's classifier is the class
                        // java.lang.Object; for example, equals(String) in an interface is still
                        // accepted.
                        when (method.name.asString()) {
                            "toString" -> method.valueParameters.isEmpty()
                            "hashCode" -> method.valueParameters.isEmpty()
                            "equals" -> {
                                val parameterType =
                                    (method.valueParameters.firstOrNull() as ValueParameterElement?)?.type
                                val classifierType = parameterType as? ClassifierTypeElement
                                if (classifierType == null) {
                                    false
                                } else {
                                    val classifier = classifierType.classifier
                                    classifier is ClassElement &&
                                        classifier.fqName.asString() == "java.lang.Object"
                                }
                            }
                            else -> false
                        }
                    } else {
                        false
                    }
                    // The method is accepted only when it passes the filter and is not one of
                    // these Object methods redeclared by an interface.
                    if (objectMethodInInterface) {
                        accepted = false
                    }
                } else {
                    accepted = false
                }
                return accepted
            }
            3 -> {
                // The type refiner is only cast here; the new scope is built from the captured
                // class alone.
                arg as TypeRefiner
                val lazyClass = captured as LazyClass
                // Whether a supertype source is present is passed on as a flag, and the class's
                // own context, element and parent scope are reused.
                return LazyClassMemberScope(
                    lazyClass.context,
                    lazyClass,
                    lazyClass.element,
                    lazyClass.supertypeSource != null,
                    lazyClass.parentScope
                )
            }
            4 -> {
                arg as TypeRefiner
                // The captured declaration may be null, and this branch returns null in every
                // case.
                val classDeclaration = captured as ClassDeclaration?
                if (classDeclaration != null) {
                    DescriptorLookup.classKeyOf(classDeclaration)
                }
                return null
            }
            5 -> {
                val status = arg as SyncStatus
                val logger = LogFacade.logger
                logger.info("sync status changed " + status)
                // The new keyboard-themes value is compared by equals with the last value stored
                // on the repository, and null counts as a value.
                val keyboardThemes: SyncData? = status.keyboardThemes
                val repository = captured as ThemeRepository
                if (keyboardThemes != repository.syncedKeyboardThemes) {
                    // The value is stored before the download job is launched, so a repeated
                    // status carrying the same value does not queue another download.
                    repository.syncedKeyboardThemes = keyboardThemes
                    logger.info("queueAllThemesForDownload")
                    // The Download job runs in the repository's own scope and context.
                    launch(2, repository.scope, repository.context, Download(repository, null))
                }
                return Unit
            }
            6 -> {
                val registrar = arg as Registrar
                val listener = captured as RegistrarListener
                (registrar as ListenerRegistrar).listeners.add(listener)
                return Unit
            }
            7 -> {
                val position = (arg as Number).toInt()
                val density = captured as ScreenDensity
                // The density turns the integer position into a packed scaled value, which is then
                // wrapped.
                val packed = density.toScaled(position)
                return ScaledUnit(packed)
            }
            8 -> {
                // Any failure disposes the captured subscription; the throwable itself is not
                // inspected.
                arg as Throwable
                (captured as Disposable).dispose()
                return Unit
            }
            9 -> {
                // The density argument is only cast; the result depends only on the slide state's
                // current offset.
                arg as ScreenDensity
                // The packed offset pairs 0 with the rounded current value of the slide offset.
                val packed = Offsets.pack(0, Rounding.roundToInt((captured as SlideState).offset.currentValue()))
                return PixelOffset(packed)
            }
            10 -> {
                val item = arg as TypeWithQualifiers
                val defaultQualifiers = item.defaultQualifiers
                val type = item.type
                val parts = captured as SignatureParts
                // When raw type arguments are skipped and the type is a raw flexible type, the
                // branch returns null and propagates no qualifiers to its arguments.
                if (parts.skipRawTypeArguments) {
                    val rawType = if (type != null) TypeSystemOps.asFlexibleType(type) as? RawFlexibleType else null
                    if (rawType != null) {
                        return result
                    }
                }
                if (type != null) {
                    // A flexible type is reduced to its lower bound; if the type is neither simple
                    // nor flexible, the final !! throws a NullPointerException.
                    val simpleType = TypeSystemOps.asSimpleType(type)
                        ?: TypeSystemOps.asFlexibleType(type)?.let { TypeSystemOps.lowerBound(it) }
                        ?: TypeSystemOps.asSimpleType(type)!!
                    val constructor = TypeSystemOps.typeConstructor(simpleType)
                    // A type with no constructor leaves the result null.
                    if (constructor != null) {
                        val parameters = constructor.parameters
                        // Argument access needs the classic TypeModel, so any other type model is
                        // rejected with IllegalArgumentException.
                        if (type !is TypeModel) {
                            throw IllegalArgumentException(
                                "ClassicTypeSystemContext couldn't handle: $type, ${type::class}"
                            )
                        }
                        // pairs each type parameter with its argument; star projections keep only the defaults
                        result = parameters.zip(type.arguments) { parameter, argument ->
                            if (TypeSystemOps.isStarProjection(argument)) {
                                TypeWithQualifiers(null, defaultQualifiers, parameter)
                            } else {
                                val argumentType = TypeSystemOps.argumentType(argument)
                                // A non-star argument gets the outer default qualifiers merged
                                // with the annotations on its own type.
                                val qualifiers = parts.context.components.qualifierResolver
                                    .extractDefaults(defaultQualifiers, argumentType.annotations)
                                TypeWithQualifiers(argumentType, qualifiers, parameter)
                            }
                        }
                    }
                }
                return result
            }
            11 -> {
                val member = arg as CallableMemberDeclaration
                // The parameter at the same position in the given member supplies the type; a
                // member with fewer parameters makes this throw IndexOutOfBoundsException.
                val type = member.valueParameters[(captured as ValueParameterImpl).index].type
                return type
            }
            12 -> {
                val kotlinClass = arg as ReflectKotlinClass
                val loader = captured as AnnotationLoader
                // The visitor fills the first two maps, while annotationDefaults is passed
                // straight to the result.
                val memberAnnotations = HashMap<Any?, Any?>()
                val propertyConstants = HashMap<Any?, Any?>()
                val annotationDefaults = HashMap<Any?, Any?>()
                val visitor = DispatchHolder(loader, memberAnnotations, propertyConstants)
                val klass = kotlinClass.klass
                for (method in klass.declaredMethods) {
                    val name = Identifier.of(method.name)
                    // The descriptor has the form "(" + parameter descriptors + ")" + return
                    // descriptor; for parameters P1, P2 and return R it is "(P1P2)R".
                    val builder = StringBuilder("(")
                    for (parameterType in method.parameterTypes) {
                        builder.append(ReflectNames.descriptor(parameterType))
                    }
                    val desc = builder.append(")").append(ReflectNames.descriptor(method.returnType)).toString()
                    // One method visitor collects the method's own annotations and its parameter
                    // annotations until visitEnd.
                    val methodVisitor = visitor.visitMethod(name, desc)
                    for (annotation in method.declaredAnnotations) {
                        AnnotationVisiting.processAnnotation(methodVisitor, annotation)
                    }
                    val parameterAnnotations = method.parameterAnnotations
                    // The parameter index reported is the position in parameterAnnotations, which
                    // for methods matches the parameter position.
                    for (index in parameterAnnotations.indices) {
                        for (annotation in parameterAnnotations[index]) {
                            val annotationType = annotation.annotationClass.java
                            val argumentVisitor = methodVisitor.visitParameterAnnotation(
                                index,
                                ReflectNames.classKey(annotationType),
                                ReflectAnnotationSource(annotation)
                            )
                            // A null argument visitor means the loader does not want that
                            // annotation's arguments, so they are not read.
                            if (argumentVisitor != null) {
                                AnnotationVisiting.processArguments(argumentVisitor, annotation, annotationType)
                            }
                        }
                    }
                    // visitEnd is called after every annotation of this method has been reported,
                    // once per method.
                    methodVisitor.visitEnd()
                }
                for (constructor in klass.declaredConstructors) {
                    // Constructors share one special name and differ only by descriptor, whose
                    // return part is always V.
                    val name = SpecialIdentifiers.CONSTRUCTOR
                    val builder = StringBuilder("(")
                    for (parameterType in constructor.parameterTypes) {
                        builder.append(ReflectNames.descriptor(parameterType))
                    }
                    val desc = builder.append(")V").toString()
                    val constructorVisitor = visitor.visitMethod(name, desc)
                    for (annotation in constructor.declaredAnnotations) {
                        AnnotationVisiting.processAnnotation(constructorVisitor, annotation)
                    }
                    val parameterAnnotations = constructor.parameterAnnotations
                    // A constructor whose annotation array is empty reports no parameter
                    // annotations.
                    if (parameterAnnotations.isNotEmpty()) {
                        // annotations may be missing for leading synthetic parameters
                        val shift = constructor.parameterTypes.size - parameterAnnotations.size
                        for (index in parameterAnnotations.indices) {
                            for (annotation in parameterAnnotations[index]) {
                                val annotationType = annotation.annotationClass.java
                                val argumentVisitor = constructorVisitor.visitParameterAnnotation(
                                    index + shift,
                                    ReflectNames.classKey(annotationType),
                                    ReflectAnnotationSource(annotation)
                                )
                                if (argumentVisitor != null) {
                                    AnnotationVisiting.processArguments(argumentVisitor, annotation, annotationType)
                                }
                            }
                        }
                    }
                    constructorVisitor.visitEnd()
                }
                for (field in klass.declaredFields) {
                    val name = Identifier.of(field.name)
                    val desc = ReflectNames.descriptor(field.type)
                    // Fields are keyed by name plus "#" plus type descriptor, so fields are told
                    // apart by name and type.
                    val signature = MemberKey(name.asString() + "#" + desc)
                    val annotations = ArrayList<Any?>()
                    for (annotation in field.declaredAnnotations) {
                        val annotationType = annotation.annotationClass.java
                        // Field annotations bypass the member visitor and go directly to the
                        // loader, which collects them into the list.
                        val argumentVisitor = visitor.loader.loadAnnotation(
                            ReflectNames.classKey(annotationType),
                            ReflectAnnotationSource(annotation),
                            annotations
                        )
                        if (argumentVisitor != null) {
                            AnnotationVisiting.processArguments(argumentVisitor, annotation, annotationType)
                        }
                    }
                    // Only fields with at least one collected annotation get an entry.
                    if (annotations.isNotEmpty()) {
                        visitor.memberAnnotations.put(signature, annotations)
                    }
                }
                return LoadedAnnotations(memberAnnotations, propertyConstants, annotationDefaults)
            }
            13 -> {
                val assignments = arg as List<RangeAssignment>
                val bestRef = captured as Ref.ObjectRef<AssignmentScore>
                // Gaps are each range's size minus its member count, summed over all assignments;
                // range 3..6 holding 3 members adds 4 - 3 = 1.
                val gaps = assignments.sumOf { it.range.last - it.range.first + 1 - it.members.size }
                // minOf and maxOf throw NoSuchElementException on an empty list, so at least one
                // assignment is required.
                val start = assignments.minOf { it.range.first }
                val end = assignments.maxOf { it.range.last }
                // positions covered by more than one assignment
                val overlaps = (start..end).count { position ->
                    var covering = 0
                    for (assignment in assignments) {
                        if (assignment.range.contains(position)) {
                            covering++
                        }
                        // Counting stops at the second covering range, because only more than one
                        // matters.
                        if (covering > 1) {
                            break
                        }
                    }
                    // With ranges 0..3 and 2..5, positions 2 and 3 are double-covered, giving 2
                    // overlaps.
                    covering > 1
                }
                val score = AssignmentScore(assignments, gaps, overlaps)
                // The best score is replaced only when the new one compares strictly smaller, so a
                // tie keeps the earlier candidate.
                if (score < bestRef.element) {
                    bestRef.element = score
                }
                return Unit
            }
            14 -> {
                arg as Throwable
                (captured as TaskHandle).cancel()
                return Unit
            }
            15 -> {
                val packs = arg as List<*>
                val fragment = captured as StickerPacksFragment
                val adapterLazy = fragment.adapterLazy
                // An empty list hides the list and the empty text (visibility 8 is View.GONE) and
                // shows the error view only if the drawable loads; without a binding nothing
                // changes.
                if (packs.isEmpty()) {
                    val binding = fragment.binding
                    if (binding != null) {
                        (binding.packsList as RecyclerView).visibility = 8
                        (binding.emptyText as TextView).visibility = 8
                        val drawable: Drawable? = Drawables.getDrawable(fragment.requireContext(), 2131231073)
                        if (drawable != null) {
                            val presenter = fragment.fullScreenErrorPresenter
                            val root = binding.root as RelativeLayout
                            presenter.showError(root, drawable, 2131951843, null)
                        }
                    }
                } else if (packs.isEmpty()) {
                    val binding = fragment.binding
                    if (binding != null) {
                        (binding.packsList as RecyclerView).visibility = 8
                        (binding.emptyText as TextView).visibility = 8
                        val presenter = fragment.fullScreenErrorPresenter
                        val root = binding.root as RelativeLayout
                        presenter.showPlaceholder(root)
                    }
                } else {
                    // A non-empty list hides the empty text, dismisses any error view and makes
                    // the list visible (0 is View.VISIBLE).
                    val binding = fragment.binding
                    if (binding != null) {
                        val packsList = binding.packsList as RecyclerView
                        (binding.emptyText as TextView).visibility = 8
                        val presenter = fragment.fullScreenErrorPresenter
                        presenter.dismiss()
                        packsList.visibility = 0
                        // The lazy adapter is attached only when the list does not already hold a
                        // PackAdapter, so repeated updates keep the same adapter.
                        if (packsList.adapter !is PackAdapter) {
                            packsList.adapter = adapterLazy.value as PackAdapter
                        }
                        val adapter = adapterLazy.value as PackAdapter
                        // extraCount is reset and refreshed before the items are replaced, and
                        // refreshed again once the new packs are in place.
                        adapter.extraCount = 0
                        adapter.refresh()
                        val items = adapter.packs as ArrayList<Any?>
                        items.clear()
                        items.addAll(packs)
                        adapter.refresh()
                    }
                }
                return Unit
            }
            16 -> {
                val state = arg as DownloadState
                // Only a Downloaded state triggers a reload; every other download state is
                // ignored.
                if (state is Downloaded) {
                    (captured as StickerPacksViewModel).reload()
                }
                return Unit
            }
            17 -> {
                val observer = captured as StateObserver
                // The observer's lock is held for the whole read record, and both the current
                // scope map and its current scope must be set, or !! throws.
                synchronized(observer.lock) {
                    val scopeMap = observer.currentScopeMap!!
                    val scope = scopeMap.currentScope!!
                    val token = scopeMap.currentToken
                    var reads = scopeMap.currentReads
                    // The per-scope read map is created on the first read and registered under the
                    // scope, so later reads in that pass reuse it.
                    if (reads == null) {
                        reads = ReadCountMap()
                        scopeMap.currentReads = reads
                        scopeMap.scopeReads.set(scope, reads)
                    }
                    // The read object is recorded with the current token against the scope's read
                    // map.
                    scopeMap.recordRead(arg, token, scope, reads)
                }
                return Unit
            }
            // An element that is the collection itself prints as a marker, which prevents endless
            // recursion when a collection contains itself.
            18 -> return if (arg === captured) "(this Collection)" else arg.toString()
            19 -> {
                val entry = arg as Map.Entry<*, *>
                val map = captured as Any
                val builder = StringBuilder()
                val key = entry.key
                // Keys and values that are the map itself print as a marker, and the text has the
                // form key=value.
                val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                return keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            20 -> {
                val index = (arg as Number).toInt()
                val descriptor = captured as BuiltDescriptor
                // Each element is described as its name, a colon and the serial name of its
                // descriptor.
                return descriptor.elementNames[index].toString() + ": " + descriptor.elementDescriptors[index].name()
            }
            21 -> {
                (arg as HandlerNode).attach(captured as DelegatingHandler)
                // Attaching the captured handler always reports true.
                return true
            }
            22 -> {
                val property = arg as String
                val json = captured as JsonObjectNode
                // The property must hold an object with an "id" value node; a missing or
                // differently typed member makes the cast throw.
                return ((json.members[property] as JsonObjectNode).members["id"] as JsonValueNode).asText()
            }
            23 -> {
                val state = arg as ContentState
                val controller = captured as ContentController
                // Only the Loaded state shows content; any other state hides the content view and
                // shows the fallback, if the screen and binding exist.
                if (state == Loaded) {
                    controller.showContent()
                } else {
                    val screen = controller.screen
                    if (screen != null) {
                        val binding = screen.binding
                        if (binding != null) {
                            (binding.content as ConstraintLayout).visibility = 8
                            val presenter = screen.fullScreenErrorPresenter
                            val root = binding.root as FrameLayout
                            presenter.showFallback(root)
                        }
                    }
                }
                return Unit
            }
            24 -> {
                val builder = arg as DescriptorBuilder
                val annotations = (captured as ObjectDescriptorSource).annotations
                // The builder takes the captured source's annotations as they are.
                builder.annotations = annotations
                return Unit
            }
            25 -> {
                val index = (arg as Number).toInt()
                val descriptor = captured as GeneratedDescriptor
                return descriptor.elementNames[index].toString() + ": " + descriptor.elementDescriptor(index).name()
            }
            26 -> {
                // A null owner or null lifecycle skips registration.
                val owner = arg as LifecycleOwner?
                if (owner != null) {
                    val lifecycle = owner.lifecycle
                    if (lifecycle != null) {
                        val autoCleared = captured as AutoClearedValue<*>
                        // A ClearOnDestroyObserver wrapping the captured value is passed to the
                        // lifecycle's a method.
                        lifecycle.a(ClearOnDestroyObserver(autoCleared))
                    }
                }
                return Unit
            }
            27 -> {
                val position = (arg as Number).toInt()
                val adapter = (captured as ThemesFragment).themesAdapter
                // True only when the position is below the item count and itemKind is 0; a
                // position equal to the size returns false.
                return if (position >= (adapter.items as List<*>).size || adapter.itemKind(position) != 0) false else accepted
            }
            28 -> {
                val notification = arg as ContentNotification
                val newContentLiveData = (captured as MochaContentSdk).newContentLiveData
                (newContentLiveData as MutableLiveData<ContentNotification>).h(notification)
                return Unit
            }
            else -> {
                // Kind 29 and any code not listed above land here; the throwable is only cast, and
                // the captured callback is unregistered.
                arg as Throwable
                EmojiCompatLoader.getInstance().unregisterCallback(captured as EmojiCompatCallback)
                return Unit
            }
        }
    }

    /**
     * Same as the primary constructor with the arguments in swapped order.
     */
    constructor(captured: Any?, kind: Int) : this(kind, captured)
}
