/*
 * Bundles the offline and logging OkHttp interceptors with the monetization config, each checked
 * for null. Also provides a static helper that turns a set of SocialItemType values into a
 * comma-separated query value.
 */
package app.social.filters;

import app.core.OfflineInterceptor;
import com.qualeren.sdk.MochaSdkConfig;
import platforms.SocialItemType;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class FilterParams {
    public final OfflineInterceptor networkInterceptor;
    public final okhttp3.Interceptor loggingInterceptor;
    public final MochaSdkConfig monetizationConfig;

    public FilterParams(OfflineInterceptor offlineInterceptor, okhttp3.Interceptor loggingInterceptor, MochaSdkConfig mochaSdkConfig) {
        Intrinsics.checkNotNullParameter(offlineInterceptor, "noNetworkInterceptor");
        Intrinsics.checkNotNullParameter(loggingInterceptor, "loggingInterceptor");
        Intrinsics.checkNotNullParameter(mochaSdkConfig, "monetizationConfig");
        this.networkInterceptor = offlineInterceptor;
        this.loggingInterceptor = loggingInterceptor;
        this.monetizationConfig = mochaSdkConfig;
    }

    /**
     * Maps each QueryFilter to a short code and passes the codes, with ",", to CollectionsKt.joinToString. Ordinals
     * 0 and 8 add no code, and an ordinal above 8 throws.
     */
    public static String filterTypesToQuery(Set set) {
        Iterable iterable = (Iterable) set;
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            String str = null;
            // Codes are chosen by ordinal, so reordering the SocialItemType constants changes the
            // output, and a null element throws NullPointerException before the switch.
            switch (((SocialItemType) it.next()).ordinal()) {
                case 0:
                case 8:
                    break;
                case 1:
                    str = "v";
                    break;
                case 2:
                    str = "tw";
                    break;
                case 3:
                    str = "t";
                    break;
                case 4:
                    str = "f";
                    break;
                case 5:
                    str = "i";
                    break;
                case 6:
                    str = "r";
                    break;
                case 7:
                    str = "k";
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            // Without this check, a set containing ordinal 0 or 8 would add a null entry, which
            // String.join writes as the text "null".
            if (str != null) {
                arrayList.add(str);
            }
        }
        // Order follows the set's iterator: a set that iterates ordinals 2, 0 and 4 yields "tw,f",
        // and an empty set yields an empty string.
        return String.join(",", arrayList);
    }
}
