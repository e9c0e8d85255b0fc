package consent;

import android.content.Context;

import com.qualeren.sdk.gifs.di.SdkDependencies;

import java.lang.ref.WeakReference;

/**
 * Holds its context only weakly, so it does not keep that context alive.
 */
public final class ContextRef {
    public static final SdkDependencies Companion = new SdkDependencies(24);
    public static volatile WeakReference instance;
    public final WeakReference contextRef;

    public ContextRef(Context context) {
        this.contextRef = new WeakReference(context);
    }
}
