package mapping;

import android.content.Context;

import app.onboarding.OnboardingPreferences;

import com.qualeren.sdk.search.internal.viewholder.SearchViewHolderHelper;

import javax.inject.Provider;

/**
 * Dagger's factories of the search component's bindings that are made from the context, merged
 * into one class: kind 14 the view holders' thumbnail helper, 21 the onboarding settings (whether
 * the keyboard has been activated). Each get() builds a new object.
 */
public final class MappingProvider implements Provider {
    public final Provider contextProvider;
    public final int kind;

    public MappingProvider(Provider contextProvider, int kind) {
        this.contextProvider = contextProvider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        Context context = (Context) contextProvider.get();
        switch (kind) {
            case 14:
                return new SearchViewHolderHelper(context);
            case 21:
                return new OnboardingPreferences(context);
            default:
                throw new IllegalArgumentException("no binding of kind " + kind);
        }
    }
}
