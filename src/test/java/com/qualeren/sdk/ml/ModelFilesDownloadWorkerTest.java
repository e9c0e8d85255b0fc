/*
 * Runs NextWordPredictionFilesDownloadWorker.doWork directly against a MockWebServer. setUp points
 * a Retrofit ModelFileService at the server, wraps it in an ArchiveExtractor, and builds
 * VersionPreferences over the ML preferences file. It installs both as
 * ModelDependencies.primaryDatabase before any worker runs. The worker first fetches the version
 * file. On a new version it downloads "<name>-<version>.zip", extracts it under files/nwp/<name>
 * and records the version under "<name>-version". On a stored version matching the remote one, it
 * stops after the first request. A failed version request fails the work without recording
 * anything.
 */
package com.qualeren.sdk.ml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import com.qualeren.sdk.ml.internal.framework.cache.ArchiveExtractor;
import com.qualeren.sdk.ml.internal.framework.network.ModelFileService;
import com.qualeren.sdk.ml.internal.framework.preferences.VersionPreferences;
import com.qualeren.sdk.ml.internal.nextWordPrediction.framework.NextWordPredictionFilesDownloadWorker;
import di.ModelDependencies;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class ModelFilesDownloadWorkerTest {
    /**
     * Started in setUp and shut down in tearDown; its responses are served in the order they are
     * enqueued.
     */
    private final MockWebServer server = new MockWebServer();
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server.start();
        context = ApplicationProvider.getApplicationContext();
        prefs = context.getSharedPreferences("jalbedor_ml_preferences", Context.MODE_PRIVATE);
        // The base URL is the server root, so request paths below are relative to it.
        ModelFileService service = new Retrofit.Builder().baseUrl(server.url("/")).build().create(ModelFileService.class);
        ArchiveExtractor extractor = new ArchiveExtractor(service);
        VersionPreferences versionPreferences = new VersionPreferences(prefs);
        // Both dependencies are passed as lambdas returning the instances built above.
        ModelDependencies.primaryDatabase = new ModelDependencies.Dependencies(() -> versionPreferences, () -> extractor);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private ListenableWorker.Result run() {
        // Model name "en", the folder URL the files are fetched from, and the version file's name
        // within it.
        Data input = new Data.Builder()
                .putString("MODEL_NAME", "en")
                .putString("MODEL_FILE_URL", server.url("/models/").toString())
                .putString("MODEL_VERSION", "version.txt")
                .build();
        // The background executor is Runnable::run, and the remaining collaborators are null; only
        // the input data matters to this worker.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        // doWork runs synchronously on the test thread, so the files and preferences are final
        // when it returns.
        return new NextWordPredictionFilesDownloadWorker(context, params).doWork();
    }

    /**
     * An in-memory zip holding one entry whose text is written as UTF-8.
     */
    private static byte[] zip(String name, String text) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(out)) {
            zos.putNextEntry(new ZipEntry(name));
            zos.write(text.getBytes("UTF-8"));
            zos.closeEntry();
        }
        return out.toByteArray();
    }

    @Test
    public void newVersionIsDownloadedUnzippedAndRecorded() throws Exception {
        // The first response answers the version request with "7", and the second is the archive.
        server.enqueue(new MockResponse().setBody("7"));
        server.enqueue(new MockResponse().setBody(new Buffer().write(zip("vocab.txt", "hello"))));

        assertEquals(ListenableWorker.Result.success(), run());

        // The version file is fetched from the model folder: "/models/" plus "version.txt".
        assertEquals("/models/version.txt", server.takeRequest().getPath());
        // The archive name is built from the model name and the fetched version: "en" + "-" + "7"
        // + ".zip".
        assertEquals("/models/en-7.zip", server.takeRequest().getPath());
        // The entry is extracted to files/nwp/en under its own name.
        File vocab = new File(context.getFilesDir(), "nwp/en/vocab.txt");
        assertTrue(vocab.exists());
        assertEquals("hello", new String(Files.readAllBytes(vocab.toPath()), "UTF-8"));
        // The version is recorded only after the archive is in place.
        assertEquals("7", prefs.getString("en-version", null));
    }

    @Test
    public void sameVersionSkipsDownload() {
        // commit() writes synchronously, so the stored version is there when the worker reads it.
        prefs.edit().putString("en-version", "7").commit();
        server.enqueue(new MockResponse().setBody("7"));

        assertEquals(ListenableWorker.Result.success(), run());
        // Only the version request was made, so no archive was fetched.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void failedVersionRequestFails() {
        server.enqueue(new MockResponse().setResponseCode(404));

        assertEquals(ListenableWorker.Result.failure(), run());
        // The failure leaves no version recorded.
        assertEquals(null, prefs.getString("en-version", null));
    }
}
