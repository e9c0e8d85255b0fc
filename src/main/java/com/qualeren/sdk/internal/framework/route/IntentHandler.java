/*
 * Starts an intent from the stored Context only when the package manager resolves an activity for
 * it; otherwise the intent is dropped without an error.
 */
package com.qualeren.sdk.internal.framework.route;

import android.content.Context;
import android.content.Intent;

public final class IntentHandler {

    public final Context context;

    public IntentHandler(Context context) {
        this.context = context;
    }

    public final void launch(Intent intent) {
        if (intent.resolveActivity(this.context.getPackageManager()) != null) {
            this.context.startActivity(intent);
        }
    }
}
