/*
 * Routes drag-and-drop events from a node down to descendant DragAndDropNodes in a tree of ItemKey
 * nodes. Each node remembers at most one activeChild. onDragMoved hit-tests the pointer to choose
 * that child and fires the exit, enter and move transitions, while entered, exited, changed and
 * drop events are simply forwarded to it. onDragStarted and onDragEnded instead reach all
 * descendants through NodeTraversal.traverseDescendants. activeChild is cleared on reset, on exit
 * and at drag end, so a new drag begins with no target.
 */
package app.dragdrop;

import android.view.DragEvent;

import app.callbacks.Callback;
import app.collections.ItemList;
import app.delegate.DelegatingHandler;
import app.geometry.Offsets;
import app.hittest.HitTestUtils;
import app.lambda.SwitchLambda;
import app.modifier.ItemKey;
import app.node.DragAndDropModifier;
import app.node.NodeDelegator;
import app.node.NodeTraversal;
import app.node.TraversalResult;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DragAndDropNode extends ItemKey implements DragAndDropModifier {
    /**
     * Set only by onDragMoved and null when no descendant is targeted; because every level
     * forwards to its own activeChild, an event descends the chain one node per level.
     */
    public DragAndDropNode activeChild;

    @Override
    public final void onReset() {
        this.activeChild = null;
    }

    public final boolean onDragStarted(DelegatingHandler delegatingHandler) {
        // An unattached node declines the drag without visiting its descendants.
        if (!this.isAttached) {
            return false;
        }
        Ref.BooleanRef accepted = new Ref.BooleanRef();
        NodeTraversal.traverseDescendants(this, new Callback(accepted, delegatingHandler, this, 9));
        // The drag counts as accepted only if the traversal callback set the shared flag.
        if (!accepted.element) {
            return false;
        }
        return true;
    }

    public final Object getKey() {
        return DragKeyHolder.key;
    }

    public final boolean onDropEvent(DelegatingHandler delegatingHandler) {
        DragAndDropNode dragAndDropNode = this.activeChild;
        if (dragAndDropNode == null) {
            return false;
        }
        return dragAndDropNode.onDropEvent(delegatingHandler);
    }

    public final void onDragEnded(DelegatingHandler delegatingHandler) {
        if (!this.node.isAttached) {
            return;
        }
        // Every descendant is notified, including ones no longer under the pointer, before the
        // target is dropped.
        NodeTraversal.traverseDescendants(this, new SwitchLambda(delegatingHandler, 21));
        this.activeChild = null;
    }

    public final void onDragEntered(DelegatingHandler delegatingHandler) {
        DragAndDropNode dragAndDropNode = this.activeChild;
        if (dragAndDropNode != null) {
            dragAndDropNode.onDragEntered(delegatingHandler);
        }
    }

    public final void onDragExited(DelegatingHandler delegatingHandler) {
        DragAndDropNode dragAndDropNode = this.activeChild;
        if (dragAndDropNode != null) {
            dragAndDropNode.onDragExited(delegatingHandler);
        }
        // Cleared after forwarding, since a pointer that has left this node can no longer be over
        // any of its children.
        this.activeChild = null;
    }

    public final void onDragMoved(DelegatingHandler delegatingHandler) {
        DragAndDropNode current = this.activeChild;
        DragAndDropNode target;
        search: {
            // Keep the current child while the pointer is still inside it.
            if (current != null) {
                // The handler's target must be a DragEvent; anything else fails here with
                // ClassCastException.
                DragEvent dragEvent = (DragEvent) delegatingHandler.target;
                if (HitTestUtils.contains(current, Offsets.of(dragEvent.getX(), dragEvent.getY()))) {
                    target = current;
                    break search;
                }
            }
            // Otherwise a fresh depth-first search runs from this.node; when that node is detached
            // the target becomes null, which exits any current child below.
            ItemKey rootNode = this.node;
            boolean attached = rootNode.isAttached;
            if (attached) {
                Ref.ObjectRef found = new Ref.ObjectRef();
                Callback onNodeFound = new Callback(found, this, delegatingHandler, 10);
                if (!attached) {
                    throw new IllegalStateException("visitSubtreeIf called on an unattached node");
                }
                // Explicit stack with initial room for 16 entries; nodes are taken from the end,
                // so the last child pushed is visited first.
                ItemList stack = new ItemList(new ItemKey[16]);
                // Start from the node's child link when present, otherwise seed the stack with all
                // of its children.
                ItemKey child = rootNode.child;
                if (child == null) {
                    NodeTraversal.pushAllChildren(stack, rootNode);
                } else {
                    stack.add(child);
                }
                traversal: while (stack.isNotEmpty()) {
                    ItemKey topNode = (ItemKey) stack.removeAt(stack.size - 1);
                    // The aggregate mask lets a whole subtree be skipped when nothing in it
                    // carries the 0x40000 kind bit.
                    if ((topNode.aggregateChildKindSet & 0x40000) != 0) {
                        // Walks the chain through child links, examining only nodes whose own
                        // kindSet carries that bit.
                        for (ItemKey currentNode = topNode; currentNode != null; currentNode = currentNode.child) {
                            if ((currentNode.kindSet & 0x40000) != 0) {
                                ItemKey candidate = currentNode;
                                ItemList pending = null;
                                while (candidate != null) {
                                    if (candidate instanceof DragAndDropNode) {
                                        DragAndDropNode dropNode = (DragAndDropNode) candidate;
                                        Object key = dropNode.getKey();
                                        TraversalResult result;
                                        // Only nodes whose key equals DragKeyHolder.key go to the
                                        // callback; any other node lets the search continue.
                                        if (DragKeyHolder.key.equals(key)) {
                                            // The callback records a hit in found, and its
                                            // TraversalResult steers the rest of the search.
                                            result = (TraversalResult) onNodeFound.invoke(dropNode);
                                        } else {
                                            result = TraversalResult.ContinueTraversal;
                                        }
                                        if (result == TraversalResult.CancelTraversal) {
                                            // Cancel stops the whole search at once, leaving found
                                            // as the callback set it.
                                            break traversal;
                                        }
                                        if (result == TraversalResult.SkipSubtreeAndContinueTraversal) {
                                            // Skip abandons this stack entry, so topNode's
                                            // children are never pushed.
                                            continue traversal;
                                        }
                                    } else if ((candidate.kindSet & 0x40000) != 0 && candidate instanceof NodeDelegator) {
                                        // Walk the delegates; a single match is visited in place, several are queued.
                                        ItemKey delegate = ((NodeDelegator) candidate).delegate;
                                        int count = 0;
                                        for (; delegate != null; delegate = delegate.child) {
                                            if ((delegate.kindSet & 0x40000) != 0) {
                                                // Trace with matching delegates A then B: A becomes
                                                // the candidate; at B, both A and B go into pending
                                                // and candidate becomes null, so the loop goes on by
                                                // popping from pending.
                                                if (++count == 1) {
                                                    candidate = delegate;
                                                } else {
                                                    if (pending == null) {
                                                        pending = new ItemList(new ItemKey[16]);
                                                    }
                                                    if (candidate != null) {
                                                        pending.add(candidate);
                                                        candidate = null;
                                                    }
                                                    pending.add(delegate);
                                                }
                                            }
                                        }
                                        if (count == 1) {
                                            // With exactly one match, the delegate is examined in
                                            // place by re-entering the loop.
                                            continue;
                                        }
                                    }
                                    candidate = NodeTraversal.popNode(pending);
                                }
                            }
                        }
                    }
                    // Children are pushed only after topNode's own chain has been scanned.
                    NodeTraversal.pushAllChildren(stack, topNode);
                }
                // Null when no callback call stored a node.
                target = (DragAndDropNode) found.element;
            } else {
                target = null;
            }
        }
        // Transitions, for example current A and target B: A is exited, then B is entered and
        // moved. A newly found target with no previous one is entered and then moved.
        if (target != null && current == null) {
            target.onDragEntered(delegatingHandler);
            target.onDragMoved(delegatingHandler);
        } else if (target == null && current != null) {
            current.onDragExited(delegatingHandler);
        } else if (!Intrinsics.areEqual(target, current)) {
            if (current != null) {
                current.onDragExited(delegatingHandler);
            }
            if (target != null) {
                target.onDragEntered(delegatingHandler);
                target.onDragMoved(delegatingHandler);
            }
        } else if (target != null) {
            // Same target as before, so only a move is forwarded.
            target.onDragMoved(delegatingHandler);
        }
        // Stored even when null, so the next move starts from the new state.
        this.activeChild = target;
    }

    public final void onDragChanged(DelegatingHandler delegatingHandler) {
        DragAndDropNode dragAndDropNode = this.activeChild;
        if (dragAndDropNode != null) {
            dragAndDropNode.onDragChanged(delegatingHandler);
        }
    }
}
