package sdkgraph;

import com.qualeren.sdk.emoji.MochaEmojiSdk;

import javax.inject.Provider;

/**
 * A feature component with five slots, as MochaSdk.start wires it (the adverts and emoji
 * components); the last slot holds the feature's memoised SDK provider.
 */
public final class SdkGraph {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;

    /** The emoji component's entry point: the memoised MochaEmojiSdk. */
    public MochaEmojiSdk emojiSdk() {
        return (MochaEmojiSdk) ((Provider) fifth).get();
    }
}
