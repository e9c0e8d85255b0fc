/*
 * Registers a broadcast receiver: when zan.zaa() is true it uses the overload that takes a flags
 * value, and otherwise the two-argument one. Either way it returns what registerReceiver returns.
 */
package com.google.android.gms.internal.base;

import compat.ActivityLauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public final class zao extends ActivityLauncher {
    @ResultIgnorabilityUnspecified
    @Deprecated
    public static Intent zaa(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        if (zan.zaa()) {
            // zan.zaa() is called again here; it picks flags 2 if it still holds and 0 if not.
            return context.registerReceiver(broadcastReceiver, intentFilter, true != zan.zaa() ? 0 : 2);
        }
        return context.registerReceiver(broadcastReceiver, intentFilter);
    }
}
