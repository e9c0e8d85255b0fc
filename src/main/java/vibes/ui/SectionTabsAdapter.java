package vibes.ui;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import pack.RecentItem;
import pack.SectionItem;
import pack.TitledItem;
import theme.AbcBarStyles;

/**
 * The vibes panel's row of sections (recent, then one per category or pack): each shows its title,
 * the current one in bold; a tap hands the section to onSectionSelected. (The section strip's part
 * of the emoji panel's VibesSectionAdapter, which rests on merged holder classes.)
 */
public final class SectionTabsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<SectionItem> sections;
    private final Function1 onSectionSelected;
    private final AbcBarStyles styles;

    public SectionTabsAdapter(List<SectionItem> sections, Function1 onSectionSelected, AbcBarStyles styles) {
        this.sections = sections;
        this.onSectionSelected = onSectionSelected;
        this.styles = styles;
    }

    @Override public int getItemCount() { return sections.size(); }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tab = new TextView(parent.getContext());
        tab.setPadding(24, 12, 24, 12);
        tab.setTextColor(styles.getTextColor());
        tab.setBackgroundColor(styles.getBackgroundColor());
        return new RecyclerView.ViewHolder(tab) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SectionItem section = sections.get(position);
        TextView tab = (TextView) holder.itemView;
        tab.setText(section instanceof TitledItem ? ((TitledItem) section).title
                : section instanceof RecentItem ? tab.getContext().getString(2131952094) : section.toString());
        tab.setOnClickListener(v -> onSectionSelected.invoke(section));
        // The tab follows its section's selection from now on (the last bound tab of a section wins).
        section.listener = () -> {
            tab.setTypeface(null, section.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
            tab.setEnabled(!section.disabled);
            return Unit.INSTANCE;
        };
        section.listener.invoke();
    }
}
