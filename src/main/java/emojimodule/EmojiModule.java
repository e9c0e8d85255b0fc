package emojimodule;

/**
 * The emoji feature's Dagger module as MochaSdk.start creates it: kind tells which component it
 * belongs to; its bindings are made by the factories that take it as their owner.
 */
public final class EmojiModule {
    public final int kind;

    public EmojiModule(int kind) {
        this.kind = kind;
    }
}
