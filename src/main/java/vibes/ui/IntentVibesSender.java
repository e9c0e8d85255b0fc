/*
 * Sends a content uri to one named app by starting an ACTION_SEND activity that carries the uri as
 * its stream extra and the given MIME type; VibeInserter falls back to it when a creative is not
 * committed through the input connection.
 */
package vibes.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class IntentVibesSender {
    public final Context context;

    public IntentVibesSender(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final void shareVibeToPackage(Uri uri, String str, String str2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "mimeType");
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setFlags(268435456);
        intent.setPackage(str);
        intent.setType(str2);
        intent.putExtra("android.intent.extra.STREAM", uri);
        this.context.startActivity(intent);
    }
}
