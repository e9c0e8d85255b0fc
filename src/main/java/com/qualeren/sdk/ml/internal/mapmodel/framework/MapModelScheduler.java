package com.qualeren.sdk.ml.internal.mapmodel.framework;

import C5.p_2;

import V2.v_2;

import Ya.i_2;

import Za.o_2;

import android.content.Context;
import android.os.Build;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import q2.e_2;
import q2.h_2;
import q2.y_2;
import q2.z_2;

import r2.q_2;

import app.adapter.n_2;

/**
 * Schedules daily WorkManager tasks that download the files of map models; the models listed in
 * {@link #r1} have their task cancelled instead.
 */
public final class MapModelScheduler extends p_2 {

    public MapModelScheduler(Object value) {
        super(value);
    }

    @Override
    public final void r1(String name, String baseUrl, String versionUrl) {
        // Both branches use this name, e.g. "trends" gives "mapmodel-data-trends", so a listed
        // model addresses the same work a scheduled one would.
        String workName = "mapmodel-data-".concat(name);
        q_2 workManager = q_2.N((Context) this.b);
        Intrinsics.checkNotNullExpressionValue(workManager, "getInstance(...)");
        switch (name) {
            // These five names never build a request; only their work name is passed on.
            case "trends":
            case "hilo-mapmodel":
            case "higo-mapmodel":
            case "topics-hi":
            case "buying-sentiment":
                workManager.K(workName);
                break;
            default:
                TimeUnit timeUnit = TimeUnit.DAYS;
                y_2 workRequestBuilder = new y_2(MapModelFilesDownloadWorker.class, 1L, timeUnit);
                LinkedHashSet contentUriTriggers = new LinkedHashSet();
                // On API 24 and above the set comes from the empty LinkedHashSet, below that from
                // a fixed value.
                Set set = Build.VERSION.SDK_INT >= 24
                        ? o_2.d1(contentUriTriggers)
                        : Za.y_2.b;
                e_2 constraints = new e_2(3, false, false, true, false, -1L, -1L, set);
                n_2 spec = (n_2) workRequestBuilder.c;
                spec.j_2 = constraints;
                TimeUnit timeUnitMilliseconds = TimeUnit.MILLISECONDS;
                workRequestBuilder = (y_2) workRequestBuilder.g(2, 30000L);
                i_2 modelNamePair = new i_2("MODEL_NAME", name);
                i_2 fileUrlPair = new i_2("MODEL_FILE_URL", baseUrl);
                i_2 versionPair = new i_2("MODEL_VERSION", versionUrl);
                i_2[] pairs = new i_2[3];
                pairs[0] = modelNamePair;
                pairs[1] = fileUrlPair;
                pairs[2] = versionPair;
                v_2 dataBuilder = new v_2(2);
                // The first element of each pair is the key and the second is the value; b() takes
                // the value first.
                for (i_2 stringObjectPair : pairs) {
                    String key = (String) stringObjectPair.b;
                    Object value = stringObjectPair.e;
                    dataBuilder.b(value, key);
                }
                h_2 data = dataBuilder.a();
                spec = (n_2) workRequestBuilder.c;
                spec.e = data;
                z_2 workRequest = (z_2) ((y_2) workRequestBuilder.a(workName)).c();
                workManager.L(workName, 1, workRequest);
        }
    }

}
