package providers;

import android.content.Context;

import com.qualeren.sdk.ml.internal.bandit.ContextBandit;
import com.qualeren.sdk.ml.internal.mapmodel.framework.MapModelScheduler;
import com.qualeren.sdk.ml.internal.nextWordPrediction.framework.NextWordPredictionFilesUpdater;
import com.qualeren.sdk.ml.internal.tfmodel.framework.TensorFlowDataInstaller;
import com.qualeren.sdk.ml.internal.viterbi.framework.ViterbiDataInstaller;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the ML module's context-bound parts by id: 3 the context bandit, 4 the map-model files
 * library, 5 the next-word files library, 6 the TensorFlow files library, 7 the bandit's
 * directory, any other id the Viterbi files library.
 */
public final class ContextProvider extends Lambda implements Function0 {
    public final Context context;
    public final int id;

    public ContextProvider(Context context, int id) {
        super(0);
        this.context = context;
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 3:
                return new ContextBandit(new File(context.getFilesDir(), "bandit").getPath());
            case 4:
                return new MapModelScheduler(context);
            case 5:
                return new NextWordPredictionFilesUpdater(context);
            case 6:
                return new TensorFlowDataInstaller(context);
            case 7:
                return new File(context.getFilesDir(), "bandit");
            default:
                return new ViterbiDataInstaller(context);
        }
    }
}
