package app.ads.inline;

import android.content.Context;

import app.ui2.ResourceColors;
import com.qualeren.sdk.MochaSdkException;
import com.qualeren.sdk.internal.ImageUrlUtils;
import core.AppSettings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import text.StringFormat;

import java.util.Arrays;
import java.util.Locale;

/**
 * Acts as a zero-argument function whose result depends on kind. Kind 0 builds the
 * ImpressionSerializer for an InterstitialAd from the current context and sets its size and
 * quality. Any other kind treats value as a string and formats a square PNG image URL from it.
 * Before formatting, size is checked to lie in 1..1024 and quality in 1..100.
 */
public final class LazyValueProvider extends Lambda implements Function0 {
    public final int kind;
    public final Object value;
    public final int size;
    public final int quality;

    /**
     * The argument order is value, size, quality, kind, which differs from the field order.
     */
    public LazyValueProvider(Object obj, int i, int i2, int i3) {
        super(0);
        this.kind = i3;
        this.value = obj;
        this.size = i;
        this.quality = i2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int size = this.size;
                int quality = this.quality;
                Object ad = this.value;
                Object currentCtx = AppSettings.currentContext.get();
                // Throws if no current context has been set.
                Intrinsics.checkNotNull(currentCtx);
                ImpressionSerializer serializer = new ImpressionSerializer((Context) currentCtx, (InterstitialAd) ad);
                // size and quality are set after construction, so the serializer's constructor
                // cannot see them.
                serializer.size = size;
                serializer.quality = quality;
                return serializer;

            default:
                String creativeHash = (String) this.value;
                ResourceColors urlPattern = ImageUrlUtils.HEIGHT_PATTERN;
                Intrinsics.checkNotNullParameter(creativeHash, "domain");

                // Both ranges are inclusive, so 1024 passes and 1025 throws MochaSdkException;
                // quality 0 or 101 also throws.
                if (this.size < 1 || this.size > 1024) {
                    String message = StringFormat.concat(this.size, "Invalid dimension: ");
                    throw sneakyThrow(new MochaSdkException(message));
                } else if (this.quality < 1 || this.quality > 100) {
                    String message = StringFormat.concat(this.quality, "Invalid quality: ");
                    throw sneakyThrow(new MochaSdkException(message));
                } else {
                    String expandedAdSlot = "https://assets.imagecdn.example/media/image/upload/c_pad,h_%d,w_%d,q_%d/logosqr/%s.png";
                    // size is used for both h_ and w_. For example, size 64, quality 80 and value
                    // "abc" give h_64,w_64,q_80 and a path ending in abc.png. Locale.US keeps the
                    // numbers in ASCII digits.
                    String formattedUrl = String.format(Locale.US, expandedAdSlot, Arrays.copyOf(new Object[]{Integer.valueOf(this.size), Integer.valueOf(this.size), Integer.valueOf(this.quality), creativeHash}, 4));
                    return formattedUrl;
                }
        }
    }

    // Throws a possibly checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape without being declared; the
        // RuntimeException return type exists only so callers can write throw.
        throw (T) thrown;
    }
}
