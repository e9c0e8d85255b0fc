package com.qualeren.sdk.internal;

import com.qualeren.sdk.internal.di.ComponentHolder;
import components.RepositoryGraph;

import com.qualeren.sdk.internal.repository.adverts.AdvertsRepository;

import java.util.Locale;

public final class SdkLazyProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int id;

    public static final SdkLazyProvider REPOSITORY_PROVIDER = new SdkLazyProvider(0, 1);
    public static final SdkLazyProvider DATE_FORMAT_PROVIDER = new SdkLazyProvider(0, 0);

    public SdkLazyProvider(int arity, int id) {
        super(arity);
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                Locale locale = Locale.US;
                // The Z is quoted, so it is printed as a literal letter, not as a zone offset.
                return org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'", locale);
            }
            default: {
                RepositoryHolder repositoryHolder = new RepositoryHolder();
                RepositoryGraph component = ComponentHolder.repository;
                // The repository component must be set before the first call; otherwise this
                // fails.
                if (component == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("repository");
                    throw null;
                }
                // Each call returns a new holder filled from the component's provider.
                repositoryHolder.repository = (AdvertsRepository) ((javax.inject.Provider) component.l).get();
                return repositoryHolder;
            }
        }
    }
}
