/*
 * Subscribes to three QA dump broadcast actions, for quick links, brands and suggestions, as a
 * side effect of construction. The constructor registers a StickerPackDownloadReceiver, built with
 * this registrar and the number 4, on the given context. It then logs the registration and creates
 * an empty insertion-ordered cache map.
 */
package com.qualeren.sdk.internal.repository.qa;

import app.core.LogFacade;
import app.receivers.StickerPackDownloadReceiver;

import android.content.Context;
import android.content.IntentFilter;

import java.util.LinkedHashMap;

/**
 * Registers the receiver for the QA dump actions.
 */
public final class QaDumpRegistrar {

    public final LinkedHashMap cache;

    public QaDumpRegistrar(Context context) {
        StickerPackDownloadReceiver broadcastReceiver = new StickerPackDownloadReceiver(this, 4);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.qualeren.sdk.intent.action.DUMP_QUICKLINKS");
        intentFilter.addAction("com.qualeren.sdk.intent.action.DUMP_BRANDS");
        intentFilter.addAction("com.qualeren.sdk.intent.action.DUMP_SUGGESTIONS");
        context.registerReceiver(broadcastReceiver, intentFilter, 4);

        LogFacade.logger.verbose("Receiver registered");
        this.cache = new LinkedHashMap<>();
    }
}
