/*
 * Specializes ModelFilesDownloadWorker for Viterbi models by returning a directory name of the
 * form viterbi/<tag> and a temp prefix of the form viterbi_temp-<suffix>.
 */
package com.qualeren.sdk.ml.internal.viterbi.framework

import android.content.Context
import androidx.work.WorkerParameters
import com.qualeren.sdk.ml.internal.framework.network.ModelFilesDownloadWorker

internal class ViterbiFilesDownloadWorker(
  context: Context,
  params: WorkerParameters,
) : ModelFilesDownloadWorker(context, params) {

  override fun directoryName(tag: String) = "viterbi/$tag"

  override fun tempPrefix(suffix: String) = "viterbi_temp-$suffix"
}
