/*
 * Collects QA view positions under a list name and writes them as one JSON array to the app's
 * external files directory. Callers add positions straight to the public positions list. save
 * serializes them with the Moshi instance taken from the framework component at construction,
 * writes the file, logs its path and empties the list, so the framework component must exist
 * before a list is created. Equality and hashing use only the name, so two lists with the same
 * name but different positions are equal.
 */
package com.qualeren.sdk.internal.repository.qa;

import app.core.DebugLogTree;
import app.core.LogFacade;
import app.flow.TextFormat;

import android.content.Context;

import com.qualeren.sdk.internal.di.ComponentHolder;
import com.qualeren.sdk.internal.framework.di.FrameworkComponent;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * List to hold QA view positions which
 * will be saved together into a JSON file.
 */
public final class QaViewList {

    public final String name;

    public final ArrayList positions;

    public final Moshi moshi;

    public QaViewList(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        positions = new ArrayList<>();
        final FrameworkComponent framework = ComponentHolder.framework;
        if (framework == null) {
            Intrinsics.throwUninitializedPropertyAccessException("framework");
            throw null;
        }
        moshi = framework.moshi;
    }

    public final void save(Context context) {
        try {
            // Builds the List<QaRepository.QaViewPosition> type so Moshi picks an adapter for the
            // whole list rather than for a single element.
            ParameterizedType type = Types.newParameterizedType(List.class, QaRepository.QaViewPosition.class);
            final Moshi moshi = this.moshi;
            if (moshi == null) {
                Intrinsics.throwUninitializedPropertyAccessException("moshi");
                throw null;
            }
            var jsonList = moshi.adapter(type, Util.NO_ANNOTATIONS, null).toJson(positions);

            // The file name joins the list name with ".json", and FileOutputStream truncates an
            // existing file, so saving a list with the same name again replaces the earlier dump.
            final var dump = new File(
                    context.getExternalFilesDir(null),
                    TextFormat.join(name, ".json")
            );

            try (final var out = new FileOutputStream(dump)) {
                try (final var writer = new PrintWriter(out)) {
                    writer.print(jsonList);
                    writer.flush();
                    // PrintWriter never throws on write failures and only records them, so
                    // checkError is the only way a failed write surfaces here.
                    if (writer.checkError()) {
                        throw new IOException(TextFormat.join("Could not write ", dump.getAbsolutePath()));
                    }
                }
            }

            DebugLogTree logger = LogFacade.logger;
            logger.verbose(dump.getAbsolutePath());

            // Positions are cleared only after a successful write; any failure jumps to the catch
            // and leaves them in place.
            positions.clear();
        } catch (Throwable thrown) {
            // The IOException above and any Moshi or file error reach the caller as they are, not
            // wrapped in a RuntimeException.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toString() {
        return TextFormat.join("QaViewList(name=", name, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QaViewList)) {
            return false;
        }
        QaViewList other = (QaViewList) obj;
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return name.hashCode();
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
