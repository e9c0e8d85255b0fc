/*
 * A TextWatcher whose mode picks the target. Mode 0 calls on a ScrollPositionAction before each
 * edit, mode 1 updates a TextInputLayout after each edit, and any other mode refreshes a
 * SearchView's query state on every change. Each of the three overridden callbacks acts for one
 * mode only and ignores the rest.
 */
package app.chat2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import androidx.appcompat.widget.SearchView;
import com.google.android.material.textfield.TextInputLayout;

public final class SearchTextWatcher implements TextWatcher {
    public final int mode;
    public final Object target;

    public SearchTextWatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    private void notifyAfterText(Editable editable) {
        switch (mode) {
            default:
                return;
        }
    }

    private void notifyBeforeText(Editable editable) {
        switch (mode) {
            default:
                return;
        }
    }

    private void notifyTextChanged(int count, int start, int before, CharSequence s) {
        switch (mode) {
            default:
                return;
        }
    }

    private void notifyTextInserted(int count, int start, int before, CharSequence s) {
        switch (mode) {
            default:
                return;
        }
    }

    private void notifyTextRemoved(int count, int start, int before, CharSequence s) {
        switch (mode) {
            default:
                return;
        }
    }

    private void notifyTextReplaced(int count, int start, int before, CharSequence s) {
        switch (mode) {
            default:
                return;
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (mode) {
            case 0:
                break;
            case 1:
                TextInputLayout layout = (TextInputLayout) this.target;
                // The two follow-up calls depend on the layout's x and F flags; neither runs when
                // both are false.
                layout.u(!layout.M0, false);
                if (layout.x) {
                    layout.n(editable);
                }
                if (layout.F) {
                    layout.v(editable);
                    break;
                }
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        switch (mode) {
            case 0:
                ((ScrollPositionAction) this.target).d();
                break;
            case 1:
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        switch (mode) {
            case 0:
                break;
            case 1:
                break;
            default:
                SearchView view = (SearchView) this.target;
                // The query is cached from the field before any visibility decision is made.
                view.l0 = view.C.getText();
                boolean isEmpty = TextUtils.isEmpty(view.l0);
                view.v(!isEmpty);
                // J ends up hidden unless the empty-field case below applies.
                int visibility = View.GONE;
                // Example: with k0 set, d0 clear and an empty field, H is hidden and J shown; once
                // a character is typed, H is left as it is and J is hidden.
                if (view.k0 && !view.d0 && isEmpty) {
                    view.H.setVisibility(View.GONE);
                    visibility = View.VISIBLE;
                }
                view.J.setVisibility(visibility);
                view.r();
                view.u();
                charSequence.toString();
                break;
        }
    }
}
