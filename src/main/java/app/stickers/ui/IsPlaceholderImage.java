/*
 * Kotlin function object answering true only for PlaceholderImageView arguments, used to filter a
 * row's child views.
 */
package app.stickers.ui;

import com.qualeren.keyboard.utils.PlaceholderImageView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Predicate that matches {@link PlaceholderImageView} instances.
 */
public final class IsPlaceholderImage extends Lambda implements Function1 {
    /**
     * Shared stateless instance; the 1 passed to Lambda is its arity.
     */
    public static final IsPlaceholderImage INSTANCE = new IsPlaceholderImage(1);

    public IsPlaceholderImage(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        // Null and any other view type give false.
        return Boolean.valueOf(obj instanceof PlaceholderImageView);
    }
}
