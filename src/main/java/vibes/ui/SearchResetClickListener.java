package vibes.ui;

import android.view.View;

import app.keyboard.suggest.SearchPresenter;
import app.keyboard.suggest.SearchPanelView;
import pack.SectionItem;

/**
 * The vibes panel's clear button and corner image: the search text goes, the panel shows its
 * sections' items again with the earlier section current, and the first section is selected.
 * (The vibes panel's piece of the merged ActionClickListener.)
 */
public final class SearchResetClickListener implements View.OnClickListener {
    private final kotlin.jvm.functions.Function0<keyboard.di.StateHolder> owner;

    public SearchResetClickListener(VibesView owner) {
        this.owner = owner::getPresenter;
    }

    /** The emoji panel's clear button. */
    public SearchResetClickListener(app.emoji.EmojiScreenView owner) {
        this.owner = owner::getPresenter;
    }

    @Override
    public void onClick(View clicked) {
        SearchPresenter presenter = (SearchPresenter) owner.invoke();
        SearchPanelView view = presenter.view;
        if (view != null) {
            view.getSearchView().setText(null);
            view.screenHandler.getBinding().rightIcon.setVisibility(View.GONE);
            if (presenter.results != null) {
                view.onItems(presenter.results);
            }
        }
        if (presenter.placeholderSection != null) {
            presenter.placeholderSection.setActive(true);
        }
        presenter.loadSearchResults();
        if (presenter.sections != null && !presenter.sections.isEmpty()) {
            presenter.selectSection((SectionItem) presenter.sections.get(0), 0, false);
        }
    }
}
