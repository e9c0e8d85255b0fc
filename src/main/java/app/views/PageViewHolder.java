package app.views;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.rd.PageIndicatorView;

/**
 * Keeps just one text view out of the views passed in.
 */
public final class PageViewHolder {
    public final TextView title;

    /**
     * The first text view becomes title.
     */
    public PageViewHolder(TextView textView, TextView textView2) {
        this.title = textView;
    }

    /**
     * Here title is the last text view argument.
     */
    public PageViewHolder(ScrollView scrollView, ViewPager2 viewPager2, PageIndicatorView pageIndicatorView, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, RecyclerView recyclerView2, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13) {
        this.title = textView13;
    }
}
