/*
 * Zero-argument providers selected by id. Id 0, DATE_FORMAT_PROVIDER, returns Ed.b_2.c applied to
 * a pattern that ends in a literal Z. Any other id, REPOSITORY_PROVIDER, returns a new
 * RepositoryHolder filled from the component in l0_2.c, and each call builds a new object.
 */
package com.qualeren.sdk.internal;

import G6.G_2;
import G6.l0_2;

import com.qualeren.sdk.internal.repository.adverts.AdvertsRepository;

import java.util.Locale;

public final class SdkLazyProvider extends mb.l_2 implements lb.a_2 {
    public final int id;

    public static final SdkLazyProvider REPOSITORY_PROVIDER = new SdkLazyProvider(0, 1);
    public static final SdkLazyProvider DATE_FORMAT_PROVIDER = new SdkLazyProvider(0, 0);

    public SdkLazyProvider(int arity, int id) {
        super(arity);
        this.id = id;
    }

    @Override
    public final Object d() {
        switch (this.id) {
            case 0: {
                Locale locale = Locale.US;
                return Ed.b_2.c("yyyy-MM-dd'T'HH:mm:ss'Z'");
            }
            default: {
                RepositoryHolder repositoryHolder = new RepositoryHolder();
                G_2 component = l0_2.c;
                // When no component is set, mb.j.m is called and then null is thrown, which raises
                // NullPointerException if m returns normally.
                if (component == null) {
                    mb.j.m("repository");
                    throw null;
                }
                repositoryHolder.repository = (AdvertsRepository) ((Wa.d_2) component.l).get();
                return repositoryHolder;
            }
        }
    }
}
