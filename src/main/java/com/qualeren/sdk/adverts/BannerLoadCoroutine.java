/*
 * Suspend block that takes a pair of trigger text and keyword list. It records the first keyword
 * on the controller and publishes targeting built from the pair to the shared bid holder. It then
 * asks the controller to load a banner for the stored ad name, type and view group. create copies
 * the captured arguments into a fresh instance holding the pair, and invoke runs that instance at
 * once.
 */
package com.qualeren.sdk.adverts;

import model.UserTargeting;

import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import request.BidHolder;
import request.ListenerRegistry;

public final class BannerLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create to the input value; invokeSuspend expects a Pair whose first part is a String
     * and whose second part is a List, either of which may be null.
     */
    public Object pair;
    public final NimbusAdController controller;
    public final String adName;
    public final String adType;
    public final ViewGroup viewGroup;

    public BannerLoadCoroutine(NimbusAdController nimbusAdController, String adName, String adType, ViewGroup viewGroup, Continuation continuation) {
        super(2, continuation);
        this.adName = adName;
        this.adType = adType;
        this.viewGroup = viewGroup;
        this.controller = nimbusAdController;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        String adType = this.adType;
        ViewGroup viewGroup = this.viewGroup;
        BannerLoadCoroutine coroutine = new BannerLoadCoroutine(this.controller, this.adName, adType, viewGroup, continuation);
        coroutine.pair = value;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Pair pair = (Pair) this.pair;
        String str = (String) pair.getFirst();
        List list = (List) pair.getSecond();
        NimbusAdController nimbusAdController = this.controller;
        // Taken before the null defaults below, so a null list and an empty list both leave
        // firstTrigger null; for ["a","b"] it becomes "a".
        nimbusAdController.firstTrigger = list != null ? (String) CollectionsKt.firstOrNull(list) : null;
        if (str == null) {
            str = "";
        }
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        UserTargeting targeting = NimbusAdController.buildTargeting(nimbusAdController, str, list);
        CopyOnWriteArraySet registry = ListenerRegistry.listeners;
        // The targeting goes into a static field shared across controllers, ahead of the banner
        // load below.
        BidHolder.user = targeting;

        NimbusAdController.loadBanner(nimbusAdController, NimbusAdController.buildRequest(nimbusAdController, this.adName, this.adType), this.viewGroup);

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        BannerLoadCoroutine coroutine = (BannerLoadCoroutine) create(value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
