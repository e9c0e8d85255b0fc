/*
 * Supplies the fullscreen advert from MochaSdk.Adverts() on every get call; Dagger's
 * checkNotNullFromProvides throws a NullPointerException if the advert is null.
 */
package keyboard.di;

import javax.inject.Provider;

import com.qualeren.sdk.MochaSdk;
import com.qualeren.sdk.adverts.NimbusFullscreenAdvert;

public final class NimbusAdvertProvider implements Provider {
    @Override
    public final Object get() {
        NimbusFullscreenAdvert nimbusFullscreenAdvertsAdvert = MochaSdk.Adverts().getNimbusFullscreenAdvert();
        dagger.internal.Preconditions.checkNotNullFromProvides(nimbusFullscreenAdvertsAdvert);
        return nimbusFullscreenAdvertsAdvert;
    }
}
