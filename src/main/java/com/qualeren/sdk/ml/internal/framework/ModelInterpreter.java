package com.qualeren.sdk.ml.internal.framework;

import org.tensorflow.lite.Interpreter;

import java.io.File;

/**
 * A TensorFlow Lite model file loaded into an interpreter: one row of token ids in, one row of
 * scores out (score i belongs to output index i).
 */
public final class ModelInterpreter {
    public final Interpreter interpreter;

    public ModelInterpreter(File modelFile) {
        this.interpreter = new Interpreter(modelFile);
    }

    public final double[] predict(int[] tokens) {
        float[][] output = new float[1][interpreter.getOutputSize()];
        interpreter.run(new int[][]{tokens}, output);
        double[] scores = new double[output[0].length];
        for (int i = 0; i < scores.length; i++) {
            scores[i] = output[0][i];
        }
        return scores;
    }

    public final void close() {
        interpreter.close();
    }
}
