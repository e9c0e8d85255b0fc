/*
 * Holds the suspended state of EditorHolder.settle: the position in label, the resume result in
 * L$0, and a saved long in J$0.
 */
package app.swipeable;

import eb.ContinuationImpl;

public final class SettleContinuation extends ContinuationImpl {
    public long J$0;
    public Object L$0;
    public int label;
    public final EditorHolder this$0;

    public SettleContinuation(EditorHolder editorHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = editorHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // The sign bit marks a resume, so when settle is re-entered with this object it continues
        // from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.settle(0L, 0L, this);
    }
}
