/*
 * Coroutine body that hides the search panel's expandable list. invoke builds a fresh instance for
 * the same presenter through create, then runs invokeSuspend at once with Unit; the body never
 * suspends.
 */
package app.keyboard.suggest;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class HideLoadingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SearchPresenter owner;

    public HideLoadingCoroutine(SearchPresenter this_, Continuation continuation) {
        super(2, continuation);
        this.owner = this_;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HideLoadingCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before the view is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        SearchPresenter presenter = this.owner;
        SearchPanelView view = presenter.view;
        // With no attached view the body returns null instead of Unit. Visibility 8 is View.GONE,
        // so the list also gives up its layout space.
        if (view != null) {
            view.screenHandler.getBinding().expandableList.setVisibility(8);
            return Unit.INSTANCE;
        }
        return null;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HideLoadingCoroutine instance = (HideLoadingCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        return instance.invokeSuspend(unit);
    }
}
