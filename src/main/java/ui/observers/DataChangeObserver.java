/*
 * DataSetObserver that forwards data-set notifications to one target object, with the type given
 * at construction picking the target's class and the reaction. onChanged and onInvalidated read
 * the same type. The target must be of the class that type expects, or the cast throws
 * ClassCastException.
 */
package ui.observers;

import android.database.DataSetObserver;
import android.os.Handler;

import com.google.android.material.tabs.TabLayout;
import com.rd.PageIndicatorView;

import h2.h_2;

import p.E0_2;
import p.a1_2;

public final class DataChangeObserver extends DataSetObserver {
    public final Object target;
    public final int type;

    public DataChangeObserver(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onChanged() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                Handler handler = PageIndicatorView.n;
                ((PageIndicatorView) obj).k();
                return;
            case 1:
                ((h_2) obj).f();
                return;
            case 2:
                ((TabLayout) obj).i();
                return;
            case 3:
                E0_2 popup = (E0_2) obj;
                // The popup is refreshed only while it is showing; a hidden popup ignores the
                // change.
                if (popup.M.isShowing()) {
                    popup.b();
                    return;
                }
                return;
            default:
                a1_2 adapter = (a1_2) obj;
                // The flag goes true on change and false on invalidation, in each case before the
                // matching notify call.
                adapter.b = true;
                adapter.notifyDataSetChanged();
                return;
        }
    }

    @Override
    public void onInvalidated() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 1:
                ((h_2) obj).f();
                return;
            case 2:
                ((TabLayout) obj).i();
                return;
            case 3:
                ((E0_2) obj).dismiss();
                return;
            case 4:
                a1_2 adapter = (a1_2) obj;
                adapter.b = false;
                adapter.notifyDataSetInvalidated();
                return;
            // Type 0 and any unknown type fall back to the base method, which does nothing.
            default:
                super.onInvalidated();
                return;
        }
    }
}
