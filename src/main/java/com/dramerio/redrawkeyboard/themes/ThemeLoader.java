/*
 * Finds and decodes theme resources (colors, bitmaps, GIFs and JSON) under a root reached through
 * an InputStreamProvider. For each image it tries the density folders in the order computed once
 * by the constructor, best match for the device first. Subclasses list, load and remove themes.
 * The base class runs the listing on ThemeManager's executor and tells registered listeners when
 * the list changes.
 */
package com.dramerio.redrawkeyboard.themes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dramerio.redrawkeyboard.utils.PriorityExecutor;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;

public abstract class ThemeLoader {
    /**
     * Standard Android dpi values; densityToFolderName maps each one to its resource folder
     * suffix.
     */
    private final static int DENSITY_LOW = 120;
    private final static int DENSITY_MEDIUM = 160;
    private final static int DENSITY_HIGH = 240;
    private final static int DENSITY_XHIGH = 320;
    private final static int DENSITY_XXHIGH = 480;
    private final static int DENSITY_XXXHIGH = 640;

    public interface GetCallback {
        void onResponse(@NonNull List<InstalledThemeDescription> themes);
    }

    public interface Listener {
        void onThemeListChanged();
    }

    /**
     * Sorts densities by preference. The device's exact density comes first, then higher densities
     * nearest first, then lower ones nearest first.
     */
    private static class DensitiesComparator implements Comparator<Integer> {

        private final int mDeviceDensity;

        public DensitiesComparator(final Context context) {
            mDeviceDensity = context.getResources().getDisplayMetrics().densityDpi;
        }

        @Override
        public int compare(Integer o1, Integer o2) {
            // Equal values must return 0; without this, two entries equal to the device density
            // would each claim to sort before the other.
            if (o1.equals(o2)) {
                return 0;
            }

            int density1 = o1;
            int density2 = o2;

            density1 -= mDeviceDensity;
            density2 -= mDeviceDensity;

            if (density1 == 0) {
                return -1;
            } else if (density2 == 0) {
                return 1;
            }

            // Worked example for a 420 dpi device: the offsets are 480→+60, 640→+220, 320→-100,
            // 240→-180, 160→-260 and 120→-300. Positive offsets sort ahead of negative ones and
            // nearer ahead of farther, giving 480, 640, 320, 240, 160, 120. Larger assets are
            // preferred and scaled down.
            if (Math.signum(density1) == Math.signum(density2)) {
                return Math.abs(density1) < Math.abs(density2) ? -1 : 1;
            } else {
                return density1 > density2 ? -1 : 1;
            }
        }
    }

    public static abstract class InputStreamProvider {
        private final String mRoot;


        public InputStreamProvider(String root) {
            this.mRoot = root;
        }

        public String getRoot() {
            return mRoot;
        }

        /**
         * Paths passed to these methods are relative to the root.
         */
        public abstract boolean exists(String file);

        public abstract InputStream openInputStream(String path) throws IOException;

        public abstract Uri getUri(String path);
    }

    public static class FileInputStreamProvider extends InputStreamProvider {
        public FileInputStreamProvider(String root) {
            super(root);
        }

        @Override
        public boolean exists(String file) {
            return new File(getRoot(), file).exists();
        }

        @Override
        public InputStream openInputStream(String path) throws IOException {
            return new FileInputStream(new File(getRoot(), path));
        }

        @Override
        public Uri getUri(String path) {
            return Uri.parse("file://").buildUpon()
                            .appendEncodedPath(getRoot())
                            .appendEncodedPath(path)
                            .build();
        }
    }

    protected final Context mContext;
    /**
     * Listeners are notified in the order they were added. Adding the same listener twice makes it
     * be called twice.
     */
    private final List<Listener> mListeners = new ArrayList<>();
    /**
     * Holds all six known densities in DensitiesComparator order. It is computed once, so a later
     * change in the device density is not reflected.
     */
    protected final List<Integer> mOrderedDensities;

    public ThemeLoader(Context context) {
        // Keeps the application context instead of the caller's context, which may be an activity.
        this.mContext = context.getApplicationContext();
        mOrderedDensities = generateOrderedDensitiesList();
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }


    @NonNull
    public abstract List<InstalledThemeDescription> getInstalledThemes();

    @Nullable
    public abstract KeyboardThemeResources loadThemeResources(final InstalledThemeDescription description);

    public abstract void removeTheme(final InstalledThemeDescription description);

    /**
     * getInstalledThemes runs on the executor thread, and the callback is invoked on that same
     * thread, not on the caller's.
     */
    public void getInstalledThemesAsync(@NonNull final GetCallback callback) {
        ThemeManager.getExecutor().addJob(new Runnable() {
            @Override
            public void run() {
                List<InstalledThemeDescription> themes = getInstalledThemes();
                callback.onResponse(themes);
            }
        }, PriorityExecutor.PRIORITY_NORMAL);
    }


    /**
     * Each listener runs synchronously on the thread that calls this method.
     */
    protected void notifiyThemeListUpdated() {
        for (Listener listener : mListeners) {
            listener.onThemeListChanged();
        }
    }

    private List<Integer> generateOrderedDensitiesList() {
        // We start by including the resources for the 6 known densities in the list
        List<Integer> densities = new ArrayList<>(Arrays.asList(DENSITY_LOW, DENSITY_MEDIUM, DENSITY_HIGH, DENSITY_XHIGH, DENSITY_XXHIGH, DENSITY_XXXHIGH));

        Collections.sort(densities, new DensitiesComparator(mContext));

        return densities;
    }

    /**
     * Only values from mOrderedDensities reach this method, so the default branch is not hit by
     * the callers here.
     */
    private String densityToFolderName(int density) {
        switch (density) {
            case DENSITY_LOW:
                return "ldpi";
            case DENSITY_MEDIUM:
                return "mdpi";
            case DENSITY_HIGH:
                return "hdpi";
            case DENSITY_XHIGH:
                return "xhdpi";
            case DENSITY_XXHIGH:
                return "xxhdpi";
            case DENSITY_XXXHIGH:
                return "xxxhdpi";
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Tries candidates such as "xxhdpi/key.png" in preference order and returns the URI of the
     * first one that exists. If none exists, it throws a RuntimeException naming the path without
     * a density folder.
     */
    protected Uri getDrawableDensityUri(InputStreamProvider provider, final String resourceUri) {
        for (int density : mOrderedDensities) {
            final File file = new File(densityToFolderName(density), resourceUri);
            final String cand = file.getPath();
            if (provider.exists(cand)) {
                return provider.getUri(cand);
            }
        }

        throw new RuntimeException("Missing " + provider.getUri(resourceUri));
    }

    /**
     * A value that Color.parseColor accepts, such as "#FF0000", becomes a flat ColorDrawable.
     * Anything it rejects is treated as a file path, and a missing file surfaces as a
     * RuntimeException rather than an IOException.
     */
    protected Drawable loadThemeDrawable(InputStreamProvider provider, final String resourceUri) throws IOException {
        try {
            // Will throw IllegalArgumentException if it can't be parsed
            return new ColorDrawable(Color.parseColor(resourceUri));
        } catch (IllegalArgumentException e) {
            // Let's try as a file
            return readDrawable(provider, resourceUri);
        }
    }

    /**
     * Reads the path exactly as given, without a density folder, and decodes it as hdpi (240 dpi).
     * A read failure becomes a RuntimeException.
     */
    protected Drawable readDrawableFromPath(InputStreamProvider provider, final String resourcePath) {
        try {
            return readScaledDrawable(provider, resourcePath, DENSITY_HIGH);
        } catch (IOException e) {
            /* Intentionally do nothing */
        }

        throw new RuntimeException("Missing " + provider.getUri(resourcePath));
    }

    /**
     * Returns the raw bytes from the first density folder whose file opens and reads completely.
     * An IOException skips to the next folder.
     */
    protected byte[] readGifDrawable(InputStreamProvider provider, final String resourceUri) {
        for (int densityFolder : mOrderedDensities) {
            try {
                return readGifScaledDrawable(provider, new File(densityToFolderName(densityFolder), resourceUri).getPath());
            } catch (IOException e) {
                /* Intentionally do nothing */
            }
        }
        throw new RuntimeException("Missing " + provider.getUri(resourceUri));
    }


    /**
     * Passes each folder's own density so the bitmap is scaled from that density to the device
     * density. Any IOException moves on to the next folder.
     */
    protected Drawable readDrawable(InputStreamProvider provider, final String resourceUri) {
        for (int densityFolder : mOrderedDensities) {
            try {
                return readScaledDrawable(provider, new File(densityToFolderName(densityFolder), resourceUri).getPath(), densityFolder);
            } catch (IOException e) {
                /* Intentionally do nothing */
            }
        }
        throw new RuntimeException("Missing " + provider.getUri(resourceUri));
    }

    private Drawable readScaledDrawable(InputStreamProvider provider, final String path, final int densityDpi) throws IOException {
        InputStream inputStream = null;
        try {
            inputStream = provider.openInputStream(path);

            // A null stream counts as a missing file, so the density loop in readDrawable moves on
            // to the next folder.
            if (inputStream == null) {
                throw new IOException();
            }

            TypedValue value = new TypedValue();
            // Tells createFromResourceStream which density the source image was made for, so
            // Android can scale it.
            value.density = densityDpi;
            // The GIF check ignores case and matches ".gif" anywhere in the path.
            if (path.toLowerCase().contains(".gif")) {
                try {
                    // The GIF is read through a second stream, so inputStream is still unread. The
                    // fallback below can decode it from the start if GifDrawable fails with any
                    // Throwable.
                    byte[] gifData = readGifScaledDrawable(provider, path);

                    return new GifDrawable(gifData);
                } catch (Throwable gitErr) {
                    /* Fall back to a regular drawable */
                }
            }

            return Drawable.createFromResourceStream(mContext.getResources(), value, inputStream, null);
        } finally {
            // Close the stream if it is still open
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    /**
     * Copies the whole file into memory one byte at a time through a buffer. Read errors are
     * logged and rethrown, so callers can try the next density folder.
     */
    private byte[] readGifScaledDrawable(InputStreamProvider provider, final String path) throws IOException {
        InputStream inputStream = null;
        try {
            inputStream = provider.openInputStream(path);
            BufferedInputStream stream = new BufferedInputStream(inputStream);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            int b;
            try {
                while ((b = stream.read()) != -1) {
                    baos.write(b);
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
            return baos.toByteArray();
        } finally {
            // Close the stream if it is still open
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    /**
     * Returns null when resourceUri is null or the file cannot be read. Malformed content throws
     * JSONException.
     */
    protected JSONArray readJSONArray(InputStreamProvider zipProvider, final String resourceUri) throws JSONException {
        if (resourceUri == null) {
            return null;
        }

        final String json = readFileContents(zipProvider, resourceUri);
        if (json == null) {
            return null;
        }

        return new JSONArray(json);
    }

    /**
     * Same null rules as readJSONArray, but the text must hold a JSON object.
     */
    protected JSONObject readJSONObject(InputStreamProvider zipProvider, final String resourceUri) throws JSONException {
        if (resourceUri == null) {
            return null;
        }

        final String json = readFileContents(zipProvider, resourceUri);
        if (json == null) {
            return null;
        }

        return new JSONObject(json);
    }

    private String readFileContents(InputStreamProvider zipProvider, final String resourceUri) {

        byte[] data = null;
        InputStream inputStream = null;
        try {

            try {
                inputStream = zipProvider.openInputStream(resourceUri);
                if (inputStream == null) {
                    return null;
                }

                // The whole content is taken to be the byte count that available() reports right
                // after opening, and it must arrive in one read call. A shorter read returns null.
                int size = inputStream.available();
                data = new byte[size];
                int read = inputStream.read(data);
                if (read != size) {
                    return null;
                }
            } catch (IOException e) {
                // An IOException is logged and leaves data null, so the method returns null rather
                // than throwing.
                e.printStackTrace();
                data = null;
            }

        } finally {
            if (inputStream != null) {
                try {
                    // A failure while closing is only logged; data that was already read is still
                    // returned.
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (data == null) {
            return null;
        } else {
            // Decodes with the platform default charset, which is UTF-8 on Android.
            return new String(data);
        }
    }
}
