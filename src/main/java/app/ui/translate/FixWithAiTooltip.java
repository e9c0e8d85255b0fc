/*
 * Decides whether the fix-with-AI tooltip shows, from an in-memory dismissed flag and a view
 * counter persisted in SharedPreferences.
 */
package app.ui.translate;

import android.content.Context;
import android.content.SharedPreferences;

import app.keyboard.core.OverlayController;

public final class FixWithAiTooltip implements OverlayController {
    public final Context context;
    /**
     * In memory only; any setVisibleState call sets it, whether the argument is true or false.
     */
    public boolean dismissed;
    public final SharedPreferences prefs;

    public FixWithAiTooltip(Context context, SharedPreferences prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    // No label once dismissed or after more than three views
    @Override
    public String getLabel() {
        int viewed = this.prefs.getInt("fix_with_ai_tooltip_counter", 0);
        if (this.dismissed || viewed > 3) {
            return null;
        }
        return this.context.getString(2131951723);
    }

    @Override
    public final void setVisibleState(boolean z) {
        this.dismissed = true;
        if (z) {
            // Push the counter past the limit so the tooltip never shows again
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putInt("fix_with_ai_tooltip_counter", Integer.MAX_VALUE);
            edit.apply();
        }
    }

    @Override
    public final void reset() {
        SharedPreferences sharedPreferences = this.prefs;
        int viewed = sharedPreferences.getInt("fix_with_ai_tooltip_counter", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Saturates at Integer.MAX_VALUE, because MAX_VALUE + 1 would wrap to MIN_VALUE, which is
        // not above 3 and would show the tooltip again. Counts 0 to 3 still show, so it hides
        // after the fourth reset.
        edit.putInt("fix_with_ai_tooltip_counter", viewed == Integer.MAX_VALUE ? viewed : viewed + 1);
        edit.apply();
    }
}
