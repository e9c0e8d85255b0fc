package vibes.ui;

import android.content.Context;
import android.net.Uri;

import com.qualeren.sdk.Vibe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Holds one non-null Context, checked at construction.
 */
public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Downloads the creative into the cache and gives its content uri; the uri keeps the file's
     * path, which the inserter deletes once the creative is committed or shared.
     */
    public Uri download(Vibe.Creative creative) throws IOException {
        File dir = new File(context.getCacheDir(), "vibes");
        dir.mkdirs();
        File file = File.createTempFile("vibe", "." + kotlin.text.StringsKt.substringAfter(creative.getType(), "/", "bin"), dir);
        try (InputStream in = new URL(creative.getUrl()).openStream(); OutputStream out = new FileOutputStream(file)) {
            kotlin.io.ByteStreamsKt.copyTo(in, out, 8192);
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        return Uri.parse("content://" + context.getPackageName() + ".files" + file.getAbsolutePath());
    }
}
