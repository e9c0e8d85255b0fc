package com.qualeren.sdk.ml.internal

import com.qualeren.sdk.ml.internal.nextWordPrediction.NextWordPredictionModel
import com.qualeren.sdk.ml.internal.tfmodel.TensorFlowModel

/**
 * The models MochaMlSdk resolves during initialize and uses afterwards.
 */
internal class SdkComponents {
    lateinit var brTensorFlowModel: TensorFlowModel
    lateinit var nextWordPrediction: NextWordPredictionModel
}
