/*
 * Three callbacks for SearchPresenter, chosen by kind. Kind 0 takes a new sections list and
 * restores the selection. Kind 1 applies a height to the expandable list. Any other kind prepends
 * a RecentItem when enabled. Each writes into the presenter's sections, placeholderSection or view
 * and returns Unit.INSTANCE.
 */
package app.keyboard.suggest;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import pack.KeyedItem;
import pack.RecentItem;
import pack.SectionItem;

public final class ItemsUpdateCallback extends Lambda implements Function1 {
    public final int kind;
    public final SearchPresenter owner;

    public ItemsUpdateCallback(SearchPresenter owner, int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                List items_ = (List) obj;
                Intrinsics.checkNotNull(items_);
                // An empty list is ignored, and the previous sections stay in place.
                if (!items_.isEmpty()) {
                    SearchPresenter this_ = this.owner;
                    this_.sections = items_;
                    SearchPanelView view = this_.view;
                    if (view != null) {
                        view.screenHandler.setItems(items_);
                    }
                    SectionItem previousItem = this_.placeholderSection;
                    SectionItem resolvedSection = null;

                    // If there was an earlier selection, the first candidate that matches it is
                    // reused. Two RecentItems always match; otherwise keys are compared, and an
                    // item that is not a KeyedItem counts as key null. Example: an earlier key
                    // "love" against [Recent, "hi", "love"] picks the third entry. If nothing
                    // matches, the first entry is used.
                    if (previousItem != null) {

                        for (Object element : items_) {
                            SectionItem candidate = (SectionItem) element;
                            if ((!(previousItem instanceof RecentItem) || !(candidate instanceof RecentItem))) {
                                String kind = (previousItem instanceof KeyedItem) ? ((KeyedItem) previousItem).key : null;
                                String key = (candidate instanceof KeyedItem) ? ((KeyedItem) candidate).key : null;
                                if (!Intrinsics.areEqual(kind, key)) {
                                    continue;
                                }
                            }
                            resolvedSection = candidate;
                            break;
                        }
                        if (resolvedSection == null) {
                            resolvedSection = (SectionItem) kotlin.collections.CollectionsKt.first(items_);
                        }
                    }
                    // selectSection is called, with index 0 and false, only when there was no
                    // earlier selection. A restored selection is just marked selected and
                    // remembered as placeholderSection.
                    if (resolvedSection == null) {
                        resolvedSection = (SectionItem) kotlin.collections.CollectionsKt.first(items_);
                        this_.selectSection(resolvedSection, 0, false);
                    } else {
                        resolvedSection.setSelected(true);
                        this_.placeholderSection = resolvedSection;
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // The height is boxed and passed with true to the list's height manager. Without a
                // view it is dropped.
                int height = ((Number) obj).intValue();
                SearchPanelView view = this.owner.view;
                if (view != null) {
                    Integer boxedHeight = height;
                    view.screenHandler.getBinding().expandableList.getHeightManager().setHeight(boxedHeight, true);
                }
                return Unit.INSTANCE;
            }
            default: {
                Boolean enable = (Boolean) obj;
                Intrinsics.checkNotNull(enable);
                if (enable) {
                    SearchPresenter self = this.owner;
                    List list = self.sections;
                    SectionItem item = list != null ? (SectionItem) kotlin.collections.CollectionsKt.first(list) : null;

                    // The check on the first entry stops repeated true events from adding a second
                    // RecentItem; false does nothing.
                    if (!(item instanceof RecentItem)) {
                        List sources = self.sections;
                        List frozenList = null;
                        if (sources != null) {
                            ArrayList newList = new ArrayList((Collection) sources);
                            newList.add(0, new RecentItem());
                            // The new list gets RecentItem at index 0 and is copied to a read-only
                            // list before it reaches the view and sections. A null sections list
                            // stays null.
                            frozenList = kotlin.collections.CollectionsKt.toList(newList);

                            SearchPanelView view = self.view;
                            if (view != null) {
                                view.screenHandler.setItems(frozenList);
                            }
                        }
                        self.sections = frozenList;
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
