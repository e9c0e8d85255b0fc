/*
 * Runs the shared model download for map models, placing each model under "mapmodel/<name>" with a
 * temp directory named "mapmodel_temp-<millis>".
 */
package com.qualeren.sdk.ml.internal.mapmodel.framework

import android.content.Context
import androidx.work.WorkerParameters
import com.qualeren.sdk.ml.internal.framework.network.ModelFilesDownloadWorker

class MapModelFilesDownloadWorker(
    context: Context,
    params: WorkerParameters,
) : ModelFilesDownloadWorker(context, params) {

    override fun directoryName(modelName: String) = "mapmodel/$modelName"

    override fun tempPrefix(suffix: String) = "mapmodel_temp-$suffix"
}
