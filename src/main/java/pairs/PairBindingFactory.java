package pairs;

import android.content.Context;

import com.qualeren.sdk.emoji.EmojiCompatLoader;
import com.qualeren.sdk.emoji.MochaEmojiSdk;
import com.qualeren.sdk.emoji.data.EmojiDatabase;
import com.qualeren.sdk.emoji.data.EmojiDataSource;
import com.qualeren.sdk.emoji.data.EmojiGlyphChecker;
import com.qualeren.sdk.emoji.domain.EmojiRepository;
import com.qualeren.sdk.internal.di.ComponentHolder;
import com.qualeren.sdk.internal.framework.database.EmojiStore;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger's factories of the SDK bindings that take two providers, merged into one class: kind
 * picks what get() builds (each get() a new object; the graph memoises it through DoubleCheck).
 */
public final class PairBindingFactory implements Provider {
    public final Provider first;
    public final Provider second;
    public final int kind;

    public PairBindingFactory(Provider first, Provider second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 3: {
                // The emoji data source: the shipped emoji database over the IO dispatcher and the
                // context, checking glyphs through EmojiCompat.
                CoroutineDispatcher io = (CoroutineDispatcher) first.get();
                Context context = (Context) second.get();
                return new EmojiStore(io, context,
                        new EmojiDatabase(io, new EmojiGlyphChecker(new EmojiCompatLoader(io, context))));
            }
            case 4: {
                // The emoji sdk over the emoji component's context and data source (the component
                // is stored before its sdk is first resolved) and the repository.
                CoroutineDispatcher io = (CoroutineDispatcher) first.get();
                Context context = (Context) ComponentHolder.emoji.first;
                EmojiDataSource source = (EmojiDataSource) ((Provider) ComponentHolder.emoji.third).get();
                return new MochaEmojiSdk(new EmojiCompatLoader(io, context), source, (EmojiRepository) second.get());
            }
            default:
                throw new IllegalArgumentException("no binding of kind " + kind);
        }
    }
}
