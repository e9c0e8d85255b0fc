/*
 * Forwards a click on a companion ad slot to the owning AdController as event code 3.
 */
package app.ads.inline;

import com.google.ads.interactivemedia.v3.api.CompanionAdSlot;

public final class CompanionClickListener implements CompanionAdSlot.ClickListener {
    public final AdController owner;

    public CompanionClickListener(AdController adController) {
        this.owner = adController;
    }

    @Override
    public final void onCompanionAdClick() {
        // The fixed code 3 is the only thing the controller receives for a companion click.
        owner.notifyEvent(3);
    }
}
