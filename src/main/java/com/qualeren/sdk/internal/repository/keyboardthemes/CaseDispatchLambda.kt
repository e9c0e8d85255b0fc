/*
 * Bundles many unrelated zero-argument callbacks into one function object. Each instance holds one
 * captured receiver and an integer case, and invoke casts the receiver to the type that case
 * expects and runs that case's body. The cases range from resolving JSON adapters and preferences
 * to walking modifier-node trees to reconcile focus targets with focus event listeners, and from
 * pinging a connection to gathering member names from deserialized class data. Instances share no
 * state, and a receiver that does not match its caseIndex fails with a ClassCastException only
 * when invoke runs.
 */
package com.qualeren.sdk.internal.repository.keyboardthemes

import client.DatabaseHandle
import com.qualeren.sdk.internal.framework.api.response.ApiKeyboardTheme
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences
import com.qualeren.sdk.internal.framework.data.StringPreference
import com.qualeren.sdk.internal.framework.database.DatabaseHolder
import com.qualeren.sdk.internal.framework.database.DatabaseReference
import com.qualeren.sdk.ml.internal.framework.cache.ArchiveExtractor
import com.qualeren.sdk.ml.internal.framework.network.ModelFileService
import com.qualeren.sdk.ml.internal.nextWordPrediction.framework.NextWordPredictionTokenizer
import com.qualeren.sdk.search.internal.recents.RecentSearchesRepository
import com.qualeren.sdk.sync.SyncWorker
import compat.ListCompat
import controller.ControllerJob
import controller.ScopedController
import counter.CounterUpdate
import descriptors.CallableMember
import descriptors.FunctionMember
import descriptors.PropertyMember
import descriptorsimpl.FunctionMemberImpl
import deserialized.DeserializedClass
import deserialized.DeserializedClassInfo
import deserialized.DeserializedScope
import focus.FocusEventNode
import focus.FocusState
import focus.FocusTargetNode
import focusstate.FocusStateUtils
import holder.FieldHolder
import http2.FrameConnection
import java.io.IOException
import java.security.cert.X509Certificate
import java.util.concurrent.CountDownLatch
import json.TypeFactory
import jsonutil.AnnotationSets
import kotlin.jvm.internal.Lambda
import launcher.Launcher
import layout.LayoutValueNode
import lifecycle.LifecycleBinding
import lookup.ClassLookupHolder
import modifier.ModifierNode
import namelookup.NameLookup
import names.ClassKey
import nametable.NameTable
import node.DelegatingNode
import node.NodeUtils
import overriding.OverrideResolver
import presenter.PresenterHost
import provider.ValueProvider
import reference.ProviderReference
import registry.ExcludedClasses
import registry.LoaderComponents
import scopes.FunctionsScope
import scopes.OverrideCollector
import scopes.SubstitutingScope
import session.Session
import tls.CertificateSource
import types.SubstitutionWrapper
import types.SupertypeProvider
import types.SupertypeSnapshot
import types.TypeArgument
import types.TypeHolder
import types.TypeOps
import types.TypeRef
import useragent.UserAgentProvider
import support.DeviceInfo
import vector.ArrayVector

/**
 * Holds an immutable receiver-and-case pair, so the behavior is fixed at construction. The Lambda
 * arity of 0 matches Function0, and every call re-executes the chosen case with no caching here.
 */
internal class CaseDispatchLambda(
    @JvmField val captured: Any?,
    @JvmField val caseIndex: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * The suppression covers the generic casts of the LinkedHashSet slots in case 6 and the
     * LinkedHashMap in case 18.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (caseIndex) {
        // Asks the repository's moshi instance for an adapter of ApiKeyboardTheme on each call.
        0 -> (captured as KeyboardThemesRepository).moshi.adapter(ApiKeyboardTheme::class.java)

        // Reading value forces the Lazy in the holder's second slot, so the service is created on
        // the first invoke of this case if it does not exist yet.
        1 -> ArchiveExtractor(
            ((captured as FieldHolder).second as Lazy<*>).value as ModelFileService,
        )

        // Falls back to id 1 when the tokenizer returns null for that token, so this case always
        // yields an Int.
        2 -> (captured as NextWordPredictionTokenizer).tokenId("unktoken") ?: 1

        // Requests an adapter for the parameterized List of String type with an empty annotation
        // set and null as the third argument.
        3 -> (captured as RecentSearchesRepository).moshi.adapter(
            TypeFactory.parameterized(List::class.java, String::class.java),
            AnnotationSets.EMPTY,
            null,
        )
        // load runs before the preference is returned, so callers receive an already loaded
        // preference.
        4 -> StringPreference((captured as FrameworkPreferences).preferences, "recent_searches").apply { load() }
        // Yields a Boolean that is false only when workerId equals -256.
        5 -> (captured as SyncWorker).workerId != -256
        // Works in three phases over the holder's pending sets: properties nodes, then event
        // nodes, then target nodes. Each set is cleared after its phase, and the target set grows
        // during the first phase.
        6 -> {
            // Used for detached event nodes and for event nodes that reach no target.
            val inactive = FocusState.Inactive
            val holder = captured as FieldHolder
            // The slot mapping matters: third holds properties nodes, second holds event nodes and
            // first holds target nodes.
            val propertiesNodes = holder.third as LinkedHashSet<*>
            val eventNodes = holder.second as LinkedHashSet<FocusEventNode>
            val targetNodes = holder.first as LinkedHashSet<FocusTargetNode>

            // Collect the focus targets found on and below each properties node.
            for (propertiesNode in propertiesNodes) {
                val owner = propertiesNode as ModifierNode
                val start = owner.node
                // Detached properties nodes are skipped and contribute no targets.
                if (start.isAttached) {
                    // The first walk covers the node itself and its delegate chain. A delegating
                    // node with exactly one matching delegate is followed inline. With two or more
                    // matches, the current node and each further match go onto a lazily created
                    // stack.
                    var current: ModifierNode? = start
                    var stack: ArrayVector<ModifierNode>? = null
                    while (current != null) {
                        if (current is FocusTargetNode) {
                            targetNodes.add(current)
                        } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                            var delegate = current.delegate
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.kindSet and 0x400) != 0) {
                                    // Only delegates whose kindSet has the 0x400 bit are counted.
                                    // For example, a chain of matching A then B sets current to A,
                                    // then pushes A and B and clears current.
                                    count++
                                    if (count == 1) {
                                        current = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = ArrayVector(arrayOfNulls<ModifierNode>(16))
                                        }
                                        if (current != null) {
                                            stack.add(current)
                                            current = null
                                        }
                                        stack.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            // With one match, current already points to that delegate, so the loop
                            // restarts without popping.
                            if (count == 1) {
                                continue
                            }
                        }
                        // Otherwise the next node comes from the stack, and the walk ends when pop
                        // yields null.
                        current = NodeUtils.pop(stack)
                    }

                    // The second walk covers the node's descendants. It re-reads owner.node and
                    // throws if that node is no longer attached.
                    val root = owner.node
                    if (!root.isAttached) {
                        throw IllegalStateException("visitChildren called on an unattached node")
                    }
                    val branches = ArrayVector(arrayOfNulls<ModifierNode>(16))
                    val firstChild = root.child
                    // Without a direct child, the root's children are queued through
                    // NodeUtils.addChildren. Otherwise the first child seeds the queue.
                    if (firstChild == null) {
                        NodeUtils.addChildren(branches, root)
                    } else {
                        branches.add(firstChild)
                    }
                    while (branches.isNotEmpty()) {
                        val popped = branches.removeAt(branches.size - 1)
                        // When no node below popped carries the bit, that subtree is not scanned
                        // itself and only its children are queued.
                        if ((popped.aggregateChildKindSet and 0x400) == 0) {
                            NodeUtils.addChildren(branches, popped)
                            continue
                        }
                        // Follows the child chain to the first node with the bit and walks that
                        // node's delegates as in the first walk. The break then ends this chain,
                        // so nodes further down it are not visited.
                        var branch: ModifierNode? = popped
                        while (branch != null) {
                            if ((branch.kindSet and 0x400) != 0) {
                                var branchStack: ArrayVector<ModifierNode>? = null
                                while (branch != null) {
                                    if (branch is FocusTargetNode) {
                                        targetNodes.add(branch)
                                    } else if ((branch.kindSet and 0x400) != 0 && branch is DelegatingNode) {
                                        var delegate = branch.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x400) != 0) {
                                                count++
                                                if (count == 1) {
                                                    branch = delegate
                                                } else {
                                                    if (branchStack == null) {
                                                        branchStack = ArrayVector(arrayOfNulls<ModifierNode>(16))
                                                    }
                                                    if (branch != null) {
                                                        branchStack.add(branch)
                                                        branch = null
                                                    }
                                                    branchStack.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    branch = NodeUtils.pop(branchStack)
                                }
                                break
                            }
                            branch = branch.child
                        }
                    }
                }
            }
            // Properties nodes are fully handled at this point. The target set now holds every
            // target found under them.
            propertiesNodes.clear()

            // Dispatch focus events to event nodes whose targets were not invalidated.
            val invalidated = LinkedHashSet<FocusTargetNode>()
            for (eventNode in eventNodes) {
                val owner = eventNode as ModifierNode
                val start = owner.node
                // A detached event node is told Inactive at once and is not walked.
                if (!start.isAttached) {
                    eventNode.onFocusEvent(inactive)
                } else {
                    // The same two walks run for each event node. They track whether any reached
                    // target is pending, the last target seen, and whether more than one target
                    // was reached.
                    var noTargetInvalidated = true
                    var lastTarget: FocusTargetNode? = null
                    var stack: ArrayVector<ModifierNode>? = null
                    var multipleTargets = false
                    var current: ModifierNode? = start
                    while (current != null) {
                        if (current is FocusTargetNode) {
                            // Seeing a target when one was already recorded means the event node
                            // spans several targets.
                            if (lastTarget != null) {
                                multipleTargets = true
                            }
                            if (targetNodes.contains(current)) {
                                invalidated.add(current)
                                noTargetInvalidated = false
                            }
                            lastTarget = current
                        } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                            var delegate = current.delegate
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.kindSet and 0x400) != 0) {
                                    count++
                                    if (count == 1) {
                                        current = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = ArrayVector(arrayOfNulls<ModifierNode>(16))
                                        }
                                        if (current != null) {
                                            stack.add(current)
                                            current = null
                                        }
                                        stack.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        current = NodeUtils.pop(stack)
                    }

                    val root = owner.node
                    if (!root.isAttached) {
                        throw IllegalStateException("visitChildren called on an unattached node")
                    }
                    val branches = ArrayVector(arrayOfNulls<ModifierNode>(16))
                    val firstChild = root.child
                    if (firstChild == null) {
                        NodeUtils.addChildren(branches, root)
                    } else {
                        branches.add(firstChild)
                    }
                    while (branches.isNotEmpty()) {
                        val popped = branches.removeAt(branches.size - 1)
                        if ((popped.aggregateChildKindSet and 0x400) == 0) {
                            NodeUtils.addChildren(branches, popped)
                            continue
                        }
                        var branch: ModifierNode? = popped
                        while (branch != null) {
                            if ((branch.kindSet and 0x400) != 0) {
                                var branchStack: ArrayVector<ModifierNode>? = null
                                while (branch != null) {
                                    if (branch is FocusTargetNode) {
                                        if (lastTarget != null) {
                                            multipleTargets = true
                                        }
                                        if (targetNodes.contains(branch)) {
                                            invalidated.add(branch)
                                            noTargetInvalidated = false
                                        }
                                        lastTarget = branch
                                    } else if ((branch.kindSet and 0x400) != 0 && branch is DelegatingNode) {
                                        var delegate = branch.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x400) != 0) {
                                                count++
                                                if (count == 1) {
                                                    branch = delegate
                                                } else {
                                                    if (branchStack == null) {
                                                        branchStack = ArrayVector(arrayOfNulls<ModifierNode>(16))
                                                    }
                                                    if (branch != null) {
                                                        branchStack.add(branch)
                                                        branch = null
                                                    }
                                                    branchStack.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    branch = NodeUtils.pop(branchStack)
                                }
                                break
                            }
                            branch = branch.child
                        }
                    }
                    // Only event nodes whose targets are all not pending are notified here,
                    // because pending targets dispatch in the next phase. For example, one target
                    // in state X sends X, two targets send the combined state, and no target sends
                    // Inactive.
                    if (noTargetInvalidated) {
                        eventNode.onFocusEvent(
                            if (multipleTargets) {
                                FocusStateUtils.combinedState(eventNode)
                            } else if (lastTarget != null) {
                                lastTarget.focusState
                            } else {
                                inactive
                            },
                        )
                    }
                }
            }
            eventNodes.clear()

            // Each attached target recomputes its state. A target is skipped only when its state
            // is unchanged and it was not found under an event node. Detached targets are dropped
            // without dispatch.
            for (target in targetNodes) {
                if (target.isAttached) {
                    val previous = target.focusState
                    target.updateFocusState()
                    if (previous == target.focusState && !invalidated.contains(target)) {
                        continue
                    }
                    FocusStateUtils.dispatchFocusEvents(target)
                }
            }
            targetNodes.clear()
            invalidated.clear()
            // Guards require the three pending sets to be empty once processing ends.
            if (propertiesNodes.isNotEmpty()) {
                throw IllegalStateException("Unprocessed FocusProperties nodes")
            }
            if (eventNodes.isNotEmpty()) {
                throw IllegalStateException("Unprocessed FocusEvent nodes")
            }
            if (targetNodes.isNotEmpty()) {
                throw IllegalStateException("Unprocessed FocusTarget nodes")
            }
            Unit
        }
        7 -> {
            (captured as FocusTargetNode).invalidateFocus()
            Unit
        }
        // Calls the provider on every invoke, so any reuse depends on that provider.
        8 -> (captured as PresenterHost).presenterProvider.get()
        9 -> (captured as TypeArgument).type
        10 -> captured as List<*>
        // Casts the reference's provider to ValueProvider and returns what it provides.
        11 -> ((captured as ProviderReference).provider as ValueProvider).provide()
        12 -> {
            // Increments only when the counter still equals the expected value. With expected 4, a
            // counter of 4 becomes 5, while a counter of 5 stays 5, so a repeated or stale update
            // is ignored.
            val update = captured as CounterUpdate
            val expected = update.expected
            val counter = update.counter
            if (expected == counter.intValue) {
                counter.intValue = counter.intValue + 1
            }
            Unit
        }
        13 -> {
            val controller = captured as ScopedController
            // Launches a ControllerJob for the controller in the controller's own scope.
            Launcher.launch(3, controller.scope, null, ControllerJob(controller, null))
            Unit
        }
        14 -> {
            // Gathers every descriptor contributed by each supertype's member scope and keeps the
            // callable ones. It groups them by name and then by whether each is a function. The
            // standard override resolver then emits overrides into result through the collector.
            val scope = captured as FunctionsScope
            val declared = scope.computeDeclaredFunctions()
            // The capacity of 3 is only an initial size, and the list grows as overrides are
            // collected.
            val result = ArrayList<Any?>(3)
            val containingClass = scope.containingClass
            val supertypes = containingClass.typeConstructor.supertypes
            val inherited = ArrayList<Any?>()
            for (supertype in supertypes) {
                inherited.addAll(supertype.memberScope.contributedDescriptors())
            }
            val callables = inherited.filterIsInstance<CallableMember>()
            val byName = callables.groupBy { it.name }
            for ((name, group) in byName) {
                val byKind = group.groupBy { it is FunctionMember }
                for ((isFunction, members) in byKind) {
                    // Function groups are matched against declared functions with the same name.
                    // Property groups get an empty declared list.
                    OverrideResolver.standard.generateOverrides(
                        name,
                        members,
                        if (isFunction) declared.filter { it.name == name } else emptyList(),
                        containingClass,
                        OverrideCollector(result, scope),
                    )
                }
            }
            // Generated overrides are compacted, and the declared functions follow them in the
            // returned list.
            ListCompat.compact(result) + declared
        }

        15 -> {
            val scope = captured as SubstitutingScope
            // Substitutes every descriptor contributed by the worker scope.
            scope.substitute(scope.workerScope.contributedDescriptors())
        }

        // Wraps a newly built substitution each time, so the receiver itself is not returned.
        16 -> SubstitutionWrapper((captured as SubstitutionWrapper).buildSubstitution())
        // Each element is cast to X509Certificate, so any other element type throws.
        17 -> ((captured as CertificateSource).certificates() as Iterable<*>).map { it as X509Certificate }
        // Keeps class keys whose relative name ends in a special segment and that are not listed
        // in ExcludedClasses.ids, then maps them to short names. The order follows the
        // LinkedHashMap's insertion order.
        18 -> ((captured as ClassLookupHolder).lookup.entries as LinkedHashMap<ClassKey, *>).keys
            .filter { it.relativeName.lastSegment().isSpecial() && !ExcludedClasses.ids.contains(it) }
            .map { it.shortName() }
        // Returns the holder's component cast to DatabaseHandle.
        19 -> (captured as DatabaseHolder).component as DatabaseHandle
        // Returns the node's current value.
        20 -> (captured as LayoutValueNode).currentValue()

        21 -> {
            val provider = captured as UserAgentProvider
            val systemAgent = System.getProperty("http.agent")
                ?.filter { it == '\t' || (' ' <= it && it < '\u007f') }
                ?: ""
            // When nothing usable remains, builds an agent string from the SDK version and the
            // device's OS version, model and build id.
            if (systemAgent.isBlank()) {
                val sdkVersion = provider.sdkVersion as String
                val deviceInfo = provider.deviceInfo as DeviceInfo
                "Datadog/$sdkVersion (Linux; U; Android ${deviceInfo.osVersion()}; " +
                    "${deviceInfo.deviceModel()} Build/${deviceInfo.buildId()})"
            } else {
                systemAgent
            }
        }

        22 -> {
            val connection = captured as FrameConnection
            try {
                // An IOException from the ping is not rethrown. Instead it fails the connection,
                // with the exception passed along.
                connection.writer.ping(2, 0, false)
            } catch (e: IOException) {
                connection.failConnection(2, 2, e)
            }
            Unit
        }
        23 -> {
            val binding = captured as LifecycleBinding
            (binding.session as Session).release()
            binding.onStop()
            Unit
        }
        24 -> {
            // Collects the names of function and property members from every supertype, plus the
            // names of the class's own functions and properties resolved through its name table.
            // The HashSet keeps each name once.
            val reference = captured as DatabaseReference
            val names = HashSet<Any?>()
            val owner = reference.target as DeserializedClass
            val typeConstructor = owner.typeConstructor
            val context = owner.context
            val classProto = owner.classProto
            for (supertype in typeConstructor.supertypes as Collection<TypeRef>) {
                for (member in supertype.memberScope.contributedDescriptors()) {
                    if (member !is FunctionMemberImpl && member !is PropertyMember) {
                        continue
                    }
                    names.add(member.name)
                }
            }
            for (function in classProto.functionList) {
                names.add(NameLookup.nameOf(context.nameTable as NameTable, function.nameIndex))
            }
            for (property in classProto.propertyList) {
                names.add(NameLookup.nameOf(context.nameTable as NameTable, property.nameIndex))
            }
            names + names
        }
        25 -> {
            val scope = captured as DeserializedScope
            // Returns null when the scope has no optional names. Otherwise it returns the union of
            // declared names, member index keys and optional names.
            val optionalNames = scope.optionalNames()
            if (optionalNames != null) {
                scope.declaredNames() + scope.members.index.keys + optionalNames
            } else {
                null
            }
        }
        26 -> {
            val info = captured as DeserializedClassInfo
            // Loads the container's annotations through the loader components, using the context's
            // name table, and copies them into a list.
            val context = info.context
            (context.components as LoaderComponents).annotationLoader
                .loadAnnotations(info.container, context.nameTable as NameTable)
                .toList()
        }

        27 -> {
            (captured as CountDownLatch).countDown()
            Unit
        }

        // Takes a snapshot of the provider's refined supertypes.
        28 -> SupertypeSnapshot((captured as SupertypeProvider).refinedSupertypes())
        else -> TypeOps.simplify((captured as TypeHolder).type)
    }
}
