/*
 * List view holder that adds a public NimbusAdController slot, left null by the constructor, to
 * BaseViewHolder.
 */
package app.social.filters;

import com.qualeren.sdk.adverts.NimbusAdController;

import android.view.View;

public final class AdViewHolder extends BaseViewHolder {
    public NimbusAdController adView;

    public AdViewHolder(View view) {
        super(view);
    }
}
