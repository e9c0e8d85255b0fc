/*
 * Specializes ModelFilesDownloadWorker for TensorFlow models by returning a directory name of the
 * form tensorflow/<tag> and a temp prefix of the form tensorflow_temp-<suffix>; for tag "v1" the
 * directory is tensorflow/v1.
 */
package com.qualeren.sdk.ml.internal.tfmodel.framework

import android.content.Context
import androidx.work.WorkerParameters
import com.qualeren.sdk.ml.internal.framework.network.ModelFilesDownloadWorker

internal class TensorFlowFilesDownloadWorker(
  context: Context,
  params: WorkerParameters,
) : ModelFilesDownloadWorker(context, params) {

  override fun directoryName(tag: String) = "tensorflow/$tag"

  override fun tempPrefix(suffix: String) = "tensorflow_temp-$suffix"
}
