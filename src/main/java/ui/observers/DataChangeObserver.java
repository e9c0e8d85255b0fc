package ui.observers;

import android.database.DataSetObserver;
import android.os.Handler;

import com.google.android.material.tabs.TabLayout;
import com.rd.PageIndicatorView;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.SuggestionsAdapter;

/**
 * The type chosen at construction decides which class target is cast to. A mismatch fails with
 * ClassCastException on the first notification.
 */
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
                Handler handler = PageIndicatorView.HANDLER;
                ((PageIndicatorView) obj).updateState();
                return;
            case 1:
                ((ViewPager) obj).dataSetChanged();
                return;
            case 2:
                ((TabLayout) obj).populateFromPagerAdapter();
                return;
            case 3:
                ListPopupWindow popup = (ListPopupWindow) obj;
                // The popup is refreshed only while showing. A hidden popup ignores the change.
                if (popup.mPopup.isShowing()) {
                    popup.show();
                    return;
                }
                return;
            default:
                // Any type other than 0 to 3 lands here, so target must then be a SuggestionsAdapter.
                SuggestionsAdapter adapter = (SuggestionsAdapter) obj;
                adapter.mDataValid = true;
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
                ((ViewPager) obj).dataSetChanged();
                return;
            case 2:
                ((TabLayout) obj).populateFromPagerAdapter();
                return;
            case 3:
                ((ListPopupWindow) obj).dismiss();
                return;
            // Clears the flag that onChanged sets before notifying invalidation.
            case 4:
                SuggestionsAdapter adapter = (SuggestionsAdapter) obj;
                adapter.mDataValid = false;
                adapter.notifyDataSetInvalidated();
                return;
            // Type 0 and any unlisted type take the base behaviour.
            default:
                super.onInvalidated();
                return;
        }
    }
}
