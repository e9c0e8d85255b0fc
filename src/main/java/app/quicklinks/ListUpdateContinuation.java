/*
 * Coroutine step that takes a list emitted by the quick links view model and hands it to the
 * owning view's list widget. invoke builds a fresh copy holding the list through create and runs
 * its body at once, so each emission is applied synchronously.
 */
package app.quicklinks;

import app.search.QuickLinksListView;

import coroutine.CoroutineSuspended;

import results.DbUtil;

import common.VoidValue;

import continuations.Continuation2;

import tasks.SuspendBlock;

import functions.BiFunction;

import java.util.List;

public final class ListUpdateContinuation extends SuspendBlock implements BiFunction {
    public Object result;
    public final QuickLinksView view;

    public ListUpdateContinuation(QuickLinksView quickLinksView, Continuation2 continuation) {
        super(2, continuation);
        this.view = quickLinksView;
    }

    @Override // tasks.SuspendBlock
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        ListUpdateContinuation listUpdateContinuation = new ListUpdateContinuation(this.view, continuation);
        // The emitted list is kept here for invokeSuspend to read; the argument passed to
        // invokeSuspend itself is only checked.
        listUpdateContinuation.result = obj;
        return listUpdateContinuation;
    }

    @Override // tasks.SuspendBlock
    public final Object invokeSuspend(Object obj) {
        CoroutineSuspended coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        DbUtil.checkResult(obj);
        List list = (List) this.result;
        QuickLinksListView recyclerView = this.view.recyclerView;
        // recyclerView is null after QuickLinksView.unbind, so lists that arrive after teardown
        // are dropped instead of applied.
        if (recyclerView != null) {
            recyclerView.setItems(list);
        }
        return VoidValue.INSTANCE;
    }

    @Override // functions.BiFunction
    public final Object invoke(Object obj, Object obj2) {
        ListUpdateContinuation listUpdateContinuation = (ListUpdateContinuation) create((List) obj, (Continuation2) obj2);
        VoidValue unit = VoidValue.INSTANCE;
        listUpdateContinuation.invokeSuspend(unit);
        return unit;
    }
}
