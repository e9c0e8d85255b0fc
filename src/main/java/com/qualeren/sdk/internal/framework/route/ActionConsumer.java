/*
 * RxJava Consumer that holds one untyped target and, on each accept, casts it to the callback type
 * that actionId selects and calls its invoke method with the emitted value. Many ids share a type:
 * SwitchLambda for 0, 5, 7, 8, 15, 17 and 24, and CallbackDispatcher for 10, 14, 16, 21, 22, 25
 * and every id outside 0 to 25. The id and the target's real type must agree, or the cast throws
 * ClassCastException inside the Rx chain.
 */
package com.qualeren.sdk.internal.framework.route;

import app.di2.CallbackAdapter;

import app.keyboard.core.TextTypedHandler;

import app.keyboard.press.ActionLambda;

import app.keyboard.suggest.CallbackDispatcher;
import app.keyboard.suggest.ItemsUpdateCallback;

import app.vibes.stickers.DownloadCallback;

import com.qualeren.sdk.internal.framework.database.sql.SwitchLambda;
import com.qualeren.sdk.internal.framework.security.RsaKeyPairCallback;
import com.qualeren.sdk.internal.repository.adverts.AdvertsUpdateHandler;
import com.qualeren.sdk.internal.repository.quicklinks.QuickLinkListLambda;
import com.qualeren.sdk.shop.MochaShopSdk;

import io.reactivex.functions.Consumer;

/**
 * Forwards each received value to the target callback selected by {@code actionId}.
 */
public final class ActionConsumer implements Consumer {

    /**
     * Set once at construction and read again on every accept to choose the cast, so one instance
     * always forwards to the same kind of callback.
     */
    public final int actionId;
    public final Object target;

    /**
     * The arguments come target first and id second, the reverse of the field order.
     */
    public ActionConsumer(Object target, int i) {
        this.actionId = i;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {

        // Every case calls exactly one callback and then breaks, so no value reaches two
        // callbacks.
        switch(actionId) {
            case 0: {
                ((SwitchLambda) target).invoke(obj);
                break;
            }
            case 1: {
                ((RsaKeyPairCallback) target).invoke(obj);
                break;
            }
            case 2: {
                ((RsaKeyPairCallback) target).invoke(obj);
                break;
            }
            case 3: {
                ((AdvertsUpdateHandler) target).invoke(obj);
                break;
            }
            case 4: {
                ((QuickLinkListLambda) target).invoke(obj);
                break;
            }
            case 5: {
                ((SwitchLambda) target).invoke(obj);
                break;
            }
            case 6: {
                // Id 6 is the only case that does not call the target itself; it passes the
                // SwitchLambda and the value to the static MochaShopSdk.onEventPublished instead.
                MochaShopSdk.onEventPublished((SwitchLambda) target, obj);
                break;
            }
            case 7: {
                ((SwitchLambda) target).invoke(obj);
                break;
            }
            case 8: {
                ((SwitchLambda) target).invoke(obj);
                break;
            }
            case 9: {
                ((CallbackAdapter) target).invoke(obj);
                break;
            }
            case 10: {
                ((CallbackDispatcher) target).invoke(obj);
                break;
            }
            case 11: {
                ((ItemsUpdateCallback) target).invoke(obj);
                break;
            }
            case 12: {
                ((CallbackAdapter) target).invoke(obj);
                break;
            }
            case 13: {
                ((ItemsUpdateCallback) target).invoke(obj);
                break;
            }
            case 14: {
                ((CallbackDispatcher) target).invoke(obj);
                break;
            }
            case 15: {
                ((SwitchLambda) target).invoke(obj);
                break;
            }
            case 16: {
                ((CallbackDispatcher) target).invoke(obj);
                break;
            }
            case 17: {
                ((SwitchLambda) target).invoke(obj);
                break;
            }
            case 18: {
                ((ActionLambda) target).invoke(obj);
                break;
            }
            case 19: {
                ((DownloadCallback) target).invoke(obj);
                break;
            }
            case 20: {
                ((DownloadCallback) target).invoke(obj);
                break;
            }
            case 21: {
                ((CallbackDispatcher) target).invoke(obj);
                break;
            }
            case 22: {
                ((CallbackDispatcher) target).invoke(obj);
                break;
            }
            case 23: {
                ((TextTypedHandler) target).invoke(obj);
                break;
            }
            case 24: {
                ((SwitchLambda) target).invoke(obj);
                break;
            }
            case 25: {
                ((CallbackDispatcher) target).invoke(obj);
                break;
            }
            // Negative ids and ids above 25 land here and are handled the same way as the
            // CallbackDispatcher cases.
            default: {
                ((CallbackDispatcher) target).invoke(obj);
                break;
            }
        }

    }
}
