/*
 * Holds the views of one language row for a RecyclerView: the name text, the selection checkbox, a
 * separator and the dictionary-availability text, all found by id once when the row is created.
 */
package com.dramerio.redrawkeyboard.app.main.languages;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dramerio.redrawkeyboard.R;

public class LanguageViewHolder extends RecyclerView.ViewHolder {
    public TextView textName;
    public CheckBox checked;
    public View viewSeparator;
    public TextView dicAvailable;

    public LanguageViewHolder(View v) {
        super(v);

        textName = (TextView) v.findViewById(R.id.text_name);
        checked = (CheckBox) v.findViewById(R.id.check_selected);
        viewSeparator = v.findViewById(R.id.view_separator);
        dicAvailable = (TextView) v.findViewById(R.id.lang_dic);

        // Styles the name in code as medium sans-serif at 16sp for every row, after the lookup so
        // textName is set.
        textName.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        textName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

    }
}
