/*
 * Two stateless Kotlin function objects, shared as singletons and told apart by key. Key 0 trims
 * pending message entries off the end of a chat item list, and key 1 returns a MessageEntity's
 * text.
 */
package app.chat;

import app.messages.storage.MessageEntity;
import app.chat.items.ChatItem;
import app.chat2.MessageEntry;

import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardSelector extends Lambda implements Function1 {
    // Drops trailing pending message entries from a list.
    public static final CardSelector DROP_PENDING = new CardSelector(1, 0);
    // Maps a message entity to its text.
    public static final CardSelector INSTANCE = new CardSelector(1, 1);
    /**
     * A value of 0 runs the trimming branch; any other value runs the text mapping.
     */
    public final int key;

    public CardSelector(int arity, int key) {
        super(arity);
        this.key = key;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.key) {
            case 0: {
                List list = (List) o;
                Intrinsics.checkNotNullParameter(list, "old");
                if (!list.isEmpty()) {
                    // Walks backwards from the end to the last item that is not a pending
                    // MessageEntry, then take(nextIndex() + 1) keeps everything up to and
                    // including that item. Example: for [msg, pending, pending] the walk stops at
                    // index 0, nextIndex() is then 0, and one item is kept.
                    ListIterator iterator = list.listIterator(list.size());
                    while (iterator.hasPrevious()) {
                        ChatItem chatItem = (ChatItem) iterator.previous();
                        if (!(chatItem instanceof MessageEntry) || !((MessageEntry) chatItem).isPending()) {
                            return CollectionsKt___CollectionsKt.take((Iterable) list, iterator.nextIndex() + 1);
                        }
                    }
                }
                // Reached for an empty list, or when every item is a pending entry, so the result
                // is empty.
                return EmptyList.INSTANCE;
            }
            default: {
                MessageEntity messageEntity = (MessageEntity) o;
                Intrinsics.checkNotNullParameter(messageEntity, "it");
                return messageEntity.text;
            }
        }
    }
}
