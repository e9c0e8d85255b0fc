/*
 * A Runnable that sends one JavaScript call to a WebYouTubePlayer through loadUrl, chosen by
 * command: 0 pauses, 1 mutes and any other value unmutes. Callers post it to the player's f, so
 * the call runs later.
 */
package youtube.player.view;

import mb.Intrinsics;

public final class WebViewCommand implements Runnable {

    /**
     * Read on every run; values above 1 and negative values all unmute.
     */
    public final int command;
    public final WebYouTubePlayer webView;

    public WebViewCommand(WebYouTubePlayer webYouTubePlayer, int i) {
        this.command = i;
        this.webView = webYouTubePlayer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebYouTubePlayer webYouTubePlayer;
        switch (this.command) {
            case 0:
                webYouTubePlayer = this.webView;
                Intrinsics.f(webYouTubePlayer, "this$0");
                webYouTubePlayer.loadUrl("javascript:pauseVideo()");
                return;
            case 1:
                webYouTubePlayer = this.webView;
                Intrinsics.f(webYouTubePlayer, "this$0");
                webYouTubePlayer.loadUrl("javascript:mute()");
                return;
            default:
                webYouTubePlayer = this.webView;
                Intrinsics.f(webYouTubePlayer, "this$0");
                webYouTubePlayer.loadUrl("javascript:unMute()");
                return;
        }
    }
}
