/*
 * Provides a switch preference that uses the custom_preference layout in all four constructors and
 * restyles its title on every bind. The title is set to sans-serif-medium at 16sp, and its margins
 * and padding are cleared, after the base class has bound the view.
 */
package com.dramerio.redrawkeyboard.app.main.settings;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreferenceCompat;

import com.dramerio.redrawkeyboard.R;

public class MySwitchPreferenceCompat extends SwitchPreferenceCompat {

  public MySwitchPreferenceCompat(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    setLayoutResource(R.layout.custom_preference);
  }

  public MySwitchPreferenceCompat(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setLayoutResource(R.layout.custom_preference);
  }

  public MySwitchPreferenceCompat(Context context, AttributeSet attrs) {
    super(context, attrs);
    setLayoutResource(R.layout.custom_preference);
  }

  public MySwitchPreferenceCompat(Context context) {
    super(context);
    setLayoutResource(R.layout.custom_preference);
  }

  @Override
  public void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);
    // Requires custom_preference to contain a TextView with id title; otherwise this yields null
    // and the next call fails.
    TextView title = (TextView) holder.itemView.findViewById(R.id.title);
    title.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    // This cast throws unless the title's parent in the layout is a RelativeLayout.
    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) title.getLayoutParams();
    lp.setMargins(0, 0, 0, 0);
    title.setLayoutParams(lp);
    title.setPadding(0, 0, 0, 0);
  }
}
