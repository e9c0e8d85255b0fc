/*
 * Builds context-dependent objects chosen by variant: a centered white text view, a device profile
 * type, a network user agent, two context bandits with different storage folders, and installers
 * and updaters for prediction data. Each invoke creates a new object, and nothing is cached here.
 * The second constructor ignores its tag and fixes the device profile branch.
 */
package app.di2;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui6.ProfileType;
import app.tags.DeviceTypeTag;

import com.qualeren.sdk.ml.internal.bandit.ContextBandit;
import com.qualeren.sdk.ml.internal.framework.network.NetworkUserAgent;
import com.qualeren.sdk.ml.internal.mapmodel.framework.MapModelScheduler;
import com.qualeren.sdk.ml.internal.nextWordPrediction.framework.NextWordPredictionFilesUpdater;
import com.qualeren.sdk.ml.internal.tfmodel.framework.TensorFlowDataInstaller;
import com.qualeren.sdk.ml.internal.viterbi.framework.ViterbiDataInstaller;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ServiceFactory extends Lambda implements Function0 {
    public final int variant;
    public final Context context;

    public ServiceFactory(Context context, int i) {
        super(0);
        this.variant = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int i = 1;
        Context context = this.context;
        switch (this.variant) {
            case 0:
                AppCompatTextView view = new AppCompatTextView(context, null);
                // -1 is opaque white as an ARGB int, and gravity 17 is Gravity.CENTER.
                view.setTextColor(-1);
                view.setGravity(17);
                return view;
            case 1:
                // Device form factor: TV, tablet, phone or other
                Object systemService = context.getSystemService("uimode");
                UiModeManager uiModeManager = systemService instanceof UiModeManager ? (UiModeManager) systemService : null;
                // Television mode (mode type 4) or either TV system feature returns TV before any
                // model-name check.
                if (uiModeManager == null || uiModeManager.getCurrentModeType() != 4) {
                    PackageManager pm = ((Context) context).getPackageManager();
                    Intrinsics.checkNotNullExpressionValue(pm, "appContext.packageManager");
                    if (!pm.hasSystemFeature("android.software.leanback") && !pm.hasSystemFeature("com.google.android.tv")) {
                        String str = Build.MODEL;
                        Intrinsics.checkNotNullExpressionValue(str, "MODEL");
                        Locale locale = Locale.US;
                        Intrinsics.checkNotNullExpressionValue(locale, "US");
                        String lowerCase = str.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                        // Model names are lowercased with Locale.US; "SM-T510" becomes "sm-t510",
                        // which contains "sm-t", so it is reported as a tablet. Any device whose
                        // smallest width is 800dp or more is also reported as a tablet.
                        if (StringsKt.contains(lowerCase, "tablet", false) || StringsKt.contains(lowerCase, "sm-t", false) || ((Context) context).getResources().getConfiguration().smallestScreenWidthDp >= 800) {
                            return ProfileType.TABLET;
                        }
                        String lowerCase2 = str.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
                        if (StringsKt.contains(lowerCase2, "phone", false)) {
                            return ProfileType.MOBILE;
                        }
                        Object systemService2 = ((Context) context).getSystemService("phone");
                        TelephonyManager telephonyManager = systemService2 instanceof TelephonyManager ? (TelephonyManager) systemService2 : null;
                        // i starts at 1, so a missing TelephonyManager still yields MOBILE; only
                        // phone type 0, TelephonyManager.PHONE_TYPE_NONE, yields OTHER.
                        if (telephonyManager != null && telephonyManager.getPhoneType() == 0) {
                            i = 0;
                        }
                        return i != 0 ? ProfileType.MOBILE : ProfileType.OTHER;
                    }
                }
                return ProfileType.TV;
            case 2:
                NetworkUserAgent networkUserAgent = new NetworkUserAgent((Context) context);
                return networkUserAgent;
            case 3:
                // Bandit data is stored under the files directory plus /bandit/Default/, while
                // case 7 uses /bandit/Viterbi/.
                ContextBandit contextBandit = new ContextBandit(context.getFilesDir() + "/bandit/Default/");
                return contextBandit;
            case 4:
                MapModelScheduler mapModelScheduler = new MapModelScheduler(context);
                return mapModelScheduler;
            case 5:
                NextWordPredictionFilesUpdater nextWordPredictionFilesUpdater = new NextWordPredictionFilesUpdater((Context) context);
                return nextWordPredictionFilesUpdater;
            case 6:
                TensorFlowDataInstaller tensorFlowDataInstaller = new TensorFlowDataInstaller((Context) context);
                return tensorFlowDataInstaller;
            case 7:
                ContextBandit contextBandit2 = new ContextBandit(context.getFilesDir() + "/bandit/Viterbi/");
                return contextBandit2;
            // Variant 8 and any value outside 0 to 7 build the Viterbi installer.
            default:
                ViterbiDataInstaller viterbiDataInstaller = new ViterbiDataInstaller((Context) context);
                return viterbiDataInstaller;
        }
    }

    /**
     * The tag is neither stored nor read; this constructor only fixes variant at 1, the device
     * profile branch.
     */
    public ServiceFactory(Context context, DeviceTypeTag tag) {
        super(0);
        this.variant = 1;
        this.context = context;
    }
}
