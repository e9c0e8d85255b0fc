/*
 * Stores vibes from the SDK on the device and gives streams of the SDK's vibe lists. A pack
 * download goes through downloadVibeWithProgress, which lists the pack's vibes from vibesSdk and
 * calls downloadVibeCreatives for each, writing files named by vibe id and MIME subtype into a
 * folder named by the pack id. isPackDownloaded later reads that folder's file names. SDK searches
 * run with runBlocking inside Rx callbacks, so the thread running the callback waits for each
 * search. vibesSdk is set by the two-argument constructor; the one-argument constructor leaves it
 * null.
 */
package vibes.ui;

import android.content.Context;

import com.qualeren.sdk.Vibe;

import download.Downloader;

import com.qualeren.sdk.vibes.VibesSdk;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class VibeDownloader implements Downloader, vibes.data.VibesRepository {
    /**
     * Root under the app's private files dir; saved creatives record their path relative to it, so
     * its absolute path plus that relative path gives the file back.
     */
    public final File vibesDirectory;

    public VibeDownloader(Context context) {
        this.vibesDirectory = new File(context.getFilesDir(), "vibes");
    }

    /** The SDK's vibes (MochaSdk.Vibes()), where a pack's stickers are listed. */
    public VibesSdk vibesSdk;

    public VibeDownloader(Context context, VibesSdk vibesSdk) {
        this(context);
        this.vibesSdk = vibesSdk;
    }

    /**
     * The SDK's vibes of the type now, and again after each sticker pack that the download service
     * reports downloaded.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final Observable<List<Vibe>> checkForUpdateAndGetVibesObservable(Vibe.Type type) {
        // The first source emits once at subscription and each download-complete status emits
        // again; the emitted values are never read, each one only triggers a new search.
        Observable<Object> updates = Observable.merge(Observable.just((Object) type),
                com.qualeren.keyboard.framework.vibes.internal.vibes.stickers.StickerPackDownloadService.statusSubject
                        .filter(status -> status == com.calsara.keyboard.R.string.download_complete).map(status -> (Object) status));
        // map runs on the thread that emits, so for status updates the subject's emitting thread
        // blocks until searchVibes returns; null is passed where downloadVibeWithProgress passes a
        // pack id.
        return updates.map(update -> (List<Vibe>) kotlinx.coroutines.BuildersKt.runBlocking(
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> vibesSdk.searchVibes(type, null, (kotlin.coroutines.Continuation<? super List<Vibe>>) continuation)));
    }

    /**
     * Downloads the vibes of the pack one by one into vibesDirectory/packId; after each one it
     * emits the share of the pack done (0 to 1). A failed vibe ends the stream with its error.
     */
    @SuppressWarnings("unchecked")
    public final Observable<Float> downloadVibeWithProgress(String packId, Vibe.Type type) {
        return Observable.create((ObservableEmitter<Float> emitter) -> {
            // If the search or any download throws inside this lambda, Observable.create routes
            // the error to onError.
            List<Vibe> vibes = (List<Vibe>) kotlinx.coroutines.BuildersKt.runBlocking(
                    kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> vibesSdk.searchVibes(type, packId, (kotlin.coroutines.Continuation<? super List<Vibe>>) continuation));
            int done = 0;
            for (Vibe vibe : vibes) {
                // Vibes saved before a failing one keep their files; only the failing vibe's own
                // files are removed, inside downloadVibeCreatives.
                downloadVibeCreatives(vibe, packId);
                done++;
                // The float cast avoids integer division: with 4 vibes the values are 0.25, 0.5,
                // 0.75, 1.0; an empty list emits no progress and just completes.
                emitter.onNext(done / (float) vibes.size());
            }
            emitter.onComplete();
        });
    }

    /**
     * Whether the pack is on the phone: each of its vibes that has a creative to save (one that is
     * not a featured image) has its file in vibesDirectory/packId, where downloadVibeWithProgress
     * puts them.
     */
    public final boolean isPackDownloaded(String packId, List<Vibe> vibes) {
        // Slashes are stripped the same way downloadVibeCreatives strips them, so both land on the
        // same folder; list() returns null when the folder doesn't exist, giving false.
        String[] saved = new File(this.vibesDirectory, packId.replace("/", "")).list();
        if (saved == null) {
            return false;
        }
        List<String> savedIds = new ArrayList<>();
        for (String name : saved) {
            // Drops the extension after the last dot: "v7.gif" becomes "v7" and "a.b.webp" becomes
            // "a.b"; a name with no dot is kept whole.
            savedIds.add(kotlin.text.StringsKt.substringBeforeLast(name, '.', name));
        }
        for (Vibe vibe : vibes) {
            // Vibes with no first creative url are skipped, so an empty list, or one where no vibe
            // has such a url, gives true once the folder exists.
            if (vibe.getFirstCreativeUrl() != null && !savedIds.contains(vibe.getId().replace("/", ""))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Saves each creative of the vibe except type "featured_image" to
     * vibesDirectory/packId/vibeId.subtype (slashes removed from both ids), and returns a copy of
     * the vibe whose creatives point at the saved files by relative path. Returns null when the
     * vibe has no creatives list or every creative was skipped.
     */
    public final Vibe downloadVibeCreatives(Vibe vibe, String str) throws IOException {
        List<Vibe.Creative> creatives = vibe.getCreatives();
        if (creatives == null) {
            return null;
        }
        String id = vibe.getId();
        ArrayList<Vibe.Creative> arrayList = new ArrayList<>();
        String replace = str.replace("/", "");
        File file = new File(this.vibesDirectory, replace);
        // A folder that cannot be created fails with a plain RuntimeException before any download
        // starts.
        if (!file.exists() && !file.mkdirs()) {
            throw new RuntimeException();
        }
        try {
            for (Vibe.Creative creative : creatives) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(creative.getType(), "featured_image")) {
                    continue;
                }
                String url = creative.getUrl();
                InputStream openStream = new URL(url).openStream();
                // The extension is the MIME subtype: "image/gif" gives "gif"; a type without a
                // slash is used whole.
                String substringAfter = kotlin.text.StringsKt.substringAfter(creative.getType(), "/", creative.getType());
                String replace2 = id.replace("/", "");
                File file2 = new File(file, replace2 + '.' + substringAfter);
                // The nested blocks close the output and then the input stream; on any failure
                // closeFinally attaches close errors as suppressed ones, the partly written file
                // is deleted and the original error is rethrown.
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file2);
                    try {
                        kotlin.jvm.internal.Intrinsics.checkNotNull(openStream);
                        kotlin.io.ByteStreamsKt.copyTo(openStream, fileOutputStream, 8192);
                    } catch (Throwable th2) {
                        try {
                            throw th2;
                        } catch (Throwable th3) {
                            kotlin.io.CloseableKt.closeFinally(fileOutputStream, th2);
                            throw th3;
                        }
                    }
                    fileOutputStream.close();
                } catch (Throwable th4) {
                    kotlin.io.CloseableKt.closeFinally(openStream, th4);
                    file2.delete();
                    throw th4;
                }
                openStream.close();
                String absolutePath = file2.getAbsolutePath();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                String absolutePath2 = this.vibesDirectory.getAbsolutePath();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(absolutePath2, "getAbsolutePath(...)");
                // Keeps the path relative to vibesDirectory: ".../files/vibes/pack1/v7.gif"
                // becomes "/pack1/v7.gif", which the cleanup below joins back onto the same root.
                String removePrefix = kotlin.text.StringsKt.removePrefix(absolutePath, absolutePath2);
                String type = creative.getType();
                arrayList.add(new Vibe.Creative(removePrefix, type, creative.getWidth(), creative.getHeight()));
            }
        } catch (Throwable th5) {
            // Remove the files already downloaded for this vibe before rethrowing
            for (Vibe.Creative creative2 : arrayList) {
                // Only creatives fully written are in arrayList, since the failing one was deleted
                // above; delete errors are swallowed so the original error still reaches the
                // caller.
                try {
                    File file3 = new File(this.vibesDirectory.getAbsolutePath() + creative2.getUrl());
                    file3.delete();
                } catch (Throwable ignored) {
                }
            }
            throw th5;
        }
        // The copy keeps every field of the vibe but takes its url from the first saved creative.
        if (!arrayList.isEmpty()) {
            String id2 = vibe.getId();
            Vibe.Type type2 = vibe.getType();
            long createdAt = vibe.getCreatedAt();
            String name = vibe.getName();
            String url2 = arrayList.get(0).getUrl();
            Boolean trending = vibe.getFeatured();
            return new Vibe(id2, type2, createdAt, name, url2, trending, arrayList, vibe.score, vibe.getRank());
        }
        return null;
    }
}
