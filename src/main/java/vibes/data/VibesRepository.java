package vibes.data;

import com.qualeren.sdk.Vibe;

import java.util.List;

import io.reactivex.Observable;

/** The installed vibes of a type as they change: what a vibes panel reloads its sections on. */
public interface VibesRepository {
    /** The vibes of the type now, and again each time a sticker pack has finished downloading. */
    Observable<List<Vibe>> checkForUpdateAndGetVibesObservable(Vibe.Type type);
}
