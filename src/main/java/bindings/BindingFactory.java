package bindings;

import android.content.Context;

import com.qualeren.sdk.content.MochaContentSdk;
import com.qualeren.sdk.internal.framework.data.EventSubjectHolder;

import com.qualeren.sdk.internal.di.RemoveAdsBindings;

import javax.inject.Provider;
import com.qualeren.sdk.internal.framework.database.stemming.SnowballStemmerSelector;

/**
 * Dagger's factories of the SDK bindings made from one provided value, merged into one class:
 * kind picks what get() builds (each get() a new object; the graph memoises it through
 * DoubleCheck). The (module, provider, kind) form passes the module the binding belongs to.
 */
public final class BindingFactory implements Provider {
    public final Object module;
    public final Provider provider;
    public final int kind;

    public BindingFactory(Provider provider, int kind) {
        this(null, provider, kind);
    }

    public BindingFactory(Object module, Provider provider, int kind) {
        this.module = module;
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 4:
                // The content sdk over the content repository's update stream.
                return new MochaContentSdk((EventSubjectHolder) provider.get());
            case 9:
                return ((Context) provider.get()).getSystemService(Context.CONNECTIVITY_SERVICE);
            case 10:
                return ((Context) provider.get()).getSystemService(Context.TELEPHONY_SERVICE);
            case 7:
                // The stemmer of mocha.db's full-text tables, by the device language.
                return new SnowballStemmerSelector((Context) provider.get());
            case 12:
                // The UpgradeSdk over the remove-ads manager (the remove-ads component's fifth).
                return RemoveAdsBindings.upgradeSdk();
            default:
                throw new IllegalArgumentException("no binding of kind " + kind);
        }
    }
}
