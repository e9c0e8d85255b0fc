/*
 * Two-argument function, shared through INSTANCE, that turns category tabs and a hasRecent flag
 * into a flat list of tab items: an optional RecentItem first, then one CategoryItem per tab in
 * input order.
 */
package app.emoji;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import pack.CategoryItem;
import pack.RecentItem;

public final class EmojiListBuilder extends Lambda<List<? extends Object>> implements Function2<List<? extends EmojiCategoryTab>, Boolean, List<? extends Object>> {
    /**
     * Arity 2 matches the two invoke parameters.
     */
    public static final EmojiListBuilder INSTANCE = new EmojiListBuilder(2);

    @Override
    public final List<? extends Object> invoke(List<? extends EmojiCategoryTab> list, Boolean bool) {
        List<? extends EmojiCategoryTab> list2 = list;
        Intrinsics.checkNotNullParameter(list2, "categories");
        Intrinsics.checkNotNullParameter(bool, "hasRecent");
        boolean booleanValue = bool.booleanValue();
        ArrayList arrayList = new ArrayList();
        if (booleanValue) {
            arrayList.add(new RecentItem());
        }
        Iterable<EmojiCategoryTab> iterable = (Iterable) list2;
        // Presizes to the tab count when given a Collection, else to 10.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (EmojiCategoryTab s : iterable) {
            arrayList2.add(new CategoryItem(s));
        }
        arrayList.addAll(arrayList2);
        // Returns a read-only copy. Three tabs with hasRecent true give four items with RecentItem
        // at index 0, and no tabs with false give an empty list.
        return CollectionsKt.toList(arrayList);
    }

    public EmojiListBuilder(int arity) {
        super(arity);
    }
}
