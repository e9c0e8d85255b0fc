// Stand-in for TensorFlow Lite's Interpreter (org.tensorflow.lite), which has no JVM build.
// It reads a plain model file of lines "<context token id> <next token id> <score>" and, for an
// input of token ids, writes to the output row, for every next token id, the score listed for the
// last non-padding input token (0 where none is listed). Lines starting with '#' are comments.
package org.tensorflow.lite;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

public final class Interpreter implements AutoCloseable {
    private final Map<Integer, Map<Integer, Float>> table = new HashMap<>();
    private int outputSize = 1;
    private boolean closed;

    public Interpreter(File modelFile) {
        try (BufferedReader reader = new BufferedReader(new FileReader(modelFile))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] parts = line.split("\\s+");
                if (parts.length != 3) throw new IllegalArgumentException("Not a model line: " + line);
                int context = Integer.parseInt(parts[0]);
                int next = Integer.parseInt(parts[1]);
                table.computeIfAbsent(context, k -> new HashMap<>()).put(next, Float.parseFloat(parts[2]));
                outputSize = Math.max(outputSize, next + 1);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Size of the output row: one slot per token id up to the largest id in the model. */
    public int getOutputSize() {
        return outputSize;
    }

    /** input: int[1][n] or float[1][n] token ids; output: float[1][k], filled for ids below k. */
    public void run(Object input, Object output) {
        if (closed) throw new IllegalStateException("Interpreter has already been closed.");
        int last = 0;
        if (input instanceof int[][]) {
            for (int id : ((int[][]) input)[0]) if (id != 0) last = id;
        } else if (input instanceof float[][]) {
            for (float id : ((float[][]) input)[0]) if (id != 0f) last = (int) id;
        } else {
            throw new IllegalArgumentException("Unsupported input " + input);
        }
        float[] row = ((float[][]) output)[0];
        Map<Integer, Float> scores = table.get(last);
        for (int i = 0; i < row.length; i++) {
            Float score = scores == null ? null : scores.get(i);
            row[i] = score == null ? 0f : score;
        }
    }

    @Override
    public void close() {
        closed = true;
    }
}
