/*
 * Runs the shared model download for next-word-prediction models, storing each under "nwp/<name>"
 * with a temp directory named "nwp_temp-<millis>".
 */
package com.qualeren.sdk.ml.internal.nextWordPrediction.framework

import android.content.Context
import androidx.work.WorkerParameters
import com.qualeren.sdk.ml.internal.framework.network.ModelFilesDownloadWorker

class NextWordPredictionFilesDownloadWorker(
    context: Context,
    params: WorkerParameters,
) : ModelFilesDownloadWorker(context, params) {
    override fun directoryName(modelName: String) = "nwp/$modelName"

    override fun tempPrefix(suffix: String) =
        "nwp_temp-$suffix"
}
