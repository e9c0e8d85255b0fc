/*
 * Function object that turns the captured list of MessageEntity rows into MessageEntry items,
 * using the captured ChatRepository's viewType, the entity's index and false as the last argument.
 * Key 0 places the new entries in front of the list it is given; any other key discards that list
 * and returns only the new entries.
 */
package app.chat;

import app.messages.storage.MessageEntity;
import app.chat2.MessageEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt__IterablesKt;
import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MessageMapper extends Lambda implements Function1 {
    public final int key;
    /**
     * The entities to convert. Each invoke converts the whole list again, so every call returns
     * new MessageEntry objects.
     */
    public final List $list;
    public final ChatRepository $this_repositoryH;

    public MessageMapper(List list, ChatRepository chatRepository, int key) {
        super(1);
        this.key = key;
        this.$list = list;
        this.$this_repositoryH = chatRepository;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.key) {
            case 0: {
                List list = (List) o;
                Intrinsics.checkNotNullParameter(list, "old");
                Collection collection = (Collection) list;
                Iterable entities = (Iterable) this.$list;
                // The list is presized to the captured list's size, or to 10 if that list is not a
                // Collection.
                ArrayList entries = new ArrayList<>(CollectionsKt__IterablesKt.collectionSizeOrDefault(entities, 10));
                for (MessageEntity messageEntity : (Iterable<MessageEntity>) entities) {
                    entries.add(new MessageEntry(messageEntity.index, this.$this_repositoryH.viewType, messageEntity, false));
                }
                // The new entries come first, followed by the old list. Example: two entities and
                // an old list of three items give five items, with the new entries at indexes 0
                // and 1.
                return CollectionsKt___CollectionsKt.plus((Collection) entries, (Iterable) collection);
            }
            default: {
                // The incoming list is only checked for null and is then ignored; the result holds
                // just the converted entities.
                Intrinsics.checkNotNullParameter((List) o, "<anonymous parameter 0>");
                Iterable entities = (Iterable) this.$list;
                ArrayList entries = new ArrayList<>(CollectionsKt__IterablesKt.collectionSizeOrDefault(entities, 10));
                for (MessageEntity messageEntity : (Iterable<MessageEntity>) entities) {
                    ChatRepository chatRepository = this.$this_repositoryH;
                    chatRepository.getClass();
                    entries.add(new MessageEntry(messageEntity.index, chatRepository.viewType, messageEntity, false));
                }
                return entries;
            }
        }
    }
}
