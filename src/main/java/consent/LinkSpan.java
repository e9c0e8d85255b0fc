/*
 * A clickable text span that opens its URL in a viewing app and draws itself underlined. The kind
 * field picks between two setups: kind 0 uses a ConsentView as host and a fixed blue colour, while
 * any other kind uses a plain Context and the theme's shadow colour.
 */
package consent;

import app.theme2.ThemeRepository;
import com.qualeren.sdk.internal.framework.database.FilterWordDao;
import config.BuildFlags;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkSpan extends ClickableSpan {
    // 0: host is a ConsentView, otherwise host is a Context
    public final int kind;
    public final String url;
    public final Object host;

    /**
     * This constructor sets kind 1, so the host is cast to Context. The FilterWordDao argument is
     * not stored.
     */
    public LinkSpan(String url, Context context, FilterWordDao filterWordDao) {
        this.kind = 1;
        this.url = url;
        this.host = context;
    }

    /**
     * This constructor sets kind 0, so the host is cast to ConsentView in both onClick and
     * updateDrawState.
     */
    public LinkSpan(ConsentView consentView, String url) {
        this.kind = 0;
        this.host = consentView;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "widget");
                ConsentView consentView = (ConsentView) host;
                consentView.getClass();
                // Builds an ACTION_VIEW intent for the stored URL. If no app can handle the
                // intent, startActivity throws ActivityNotFoundException.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                // FLAG_ACTIVITY_NEW_TASK lets startActivity be called from a context that is not
                // an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                consentView.getContext().startActivity(intent);
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "widget");
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ((Context) host).startActivity(intent2);
                return;
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(textPaint, "ds");
                // The super call applies the default link colour and underline first, and the next
                // lines then override the colour.
                super.updateDrawState(textPaint);
                textPaint.setColor(((ConsentView) host).getContext().getColor(android.R.color.holo_blue_dark));
                textPaint.setUnderlineText(true);
                return;
            default:
                Intrinsics.checkNotNullParameter(textPaint, "ds");
                super.updateDrawState(textPaint);
                // The colour comes from whichever theme is selected at draw time, so it follows
                // theme changes on redraw.
                textPaint.setColor(((ThemeRepository) BuildFlags.get()).getSelectedTheme().resources.getShadowColor());
                textPaint.setUnderlineText(true);
                return;
        }
    }
}
