/*
 * Row click listener for MiviLorInfoAdapter that passes its VideoInfo and position to one of the
 * adapter's three two-argument callbacks: kind 0 uses advertSlot, kind 1 uses headerSlot and any
 * other kind uses footerSlot.
 */
package app.social.filters;

import kotlin.jvm.functions.Function2;

import android.view.View;

public final class FilterClickHandler implements View.OnClickListener {
    public final int kind;
    public final MiviLorInfoAdapter owner;
    public final VideoInfo filter;
    public final int position;

    public FilterClickHandler(MiviLorInfoAdapter miviLorInfoAdapter, VideoInfo videoInfo, int i, int i2) {
        this.kind = i2;
        this.owner = miviLorInfoAdapter;
        this.filter = videoInfo;
        // The position is fixed when the listener is created and is boxed to an Integer at each
        // click; it is not looked up again when the row is tapped.
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Function2 actionDispatcher = this.owner.advertSlot;
                Integer numValueOf = Integer.valueOf(this.position);
                actionDispatcher.invoke(this.filter, numValueOf);
                break;
            case 1:
                Function2 actionDispatcher2 = this.owner.headerSlot;
                Integer numValueOf2 = Integer.valueOf(this.position);
                actionDispatcher2.invoke(this.filter, numValueOf2);
                break;
            default:
                Function2 actionDispatcher3 = this.owner.footerSlot;
                Integer numValueOf3 = Integer.valueOf(this.position);
                actionDispatcher3.invoke(this.filter, numValueOf3);
                break;
        }
    }
}
