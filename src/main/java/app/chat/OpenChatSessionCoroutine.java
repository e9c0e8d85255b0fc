/*
 * Suspend lambda that opens a chat session for a MessageRepository. It starts a new topic through
 * the repository's TopicModel when no topic id is stored, or when at least ten minutes have passed
 * since the stored close time, and then logs the topic id and the message index. Both times are
 * converted from epoch milliseconds to java.time.Duration values before they are compared. create
 * makes a new instance for each run and invoke runs it at once; the body contains no suspending
 * call, and any failure, including a missing message index, is rethrown unchecked.
 */
package app.chat;

import android.content.SharedPreferences;

import app.core.DebugLogTree;
import app.core.LogFacade;
import app.storage.LocalStorage;
import java.time.Duration;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class OpenChatSessionCoroutine extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final MessageRepository this$0;

    public OpenChatSessionCoroutine(MessageRepository this$0, Continuation continuation) {
        super(1, continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation) new OpenChatSessionCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Continuation<? super Unit> continuation) {
        return ((OpenChatSessionCoroutine) (Object) create(continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows if the value this coroutine resumed with is a failure, before any
            // preference is read.
            ResultKt.throwOnFailure(obj);
            TopicModel topicModel = this.this$0.topicModel;
            LocalStorage localStorage = topicModel.localStorage;
            SharedPreferences preferences = localStorage.preferences;
            // Both locals refer to the same SharedPreferences instance of the TopicModel's
            // LocalStorage.
            SharedPreferences sessionPreferences = localStorage.preferences;
            Integer messageIndex = null;
            if (preferences.getString("topic_id", null) != null) {
                long currentTimeMillis = topicModel.timeProvider.now();
                Duration zero = Duration.ZERO;
                // Splits epoch milliseconds into seconds and a non-negative millisecond remainder.
                long seconds = currentTimeMillis / 1000L;
                int millis = (int) (currentTimeMillis % 1000L);
                if (millis < 0) {
                    millis += 1000;
                    seconds -= 1L;
                }
                Duration now = Duration.ofSeconds(seconds, millis * 1000000L);
                // A missing close time reads as 0, the epoch, so the elapsed time far exceeds the
                // timeout and a new topic is started.
                long closedTimeMillis = sessionPreferences.getLong("chat_closed_time", 0L);
                long closedSeconds = closedTimeMillis / 1000L;
                // Uses the same split as above. Example: a stored -1500 ms gives -1 s and -500 ms,
                // which is corrected to -2 s plus 500 ms so that the nanosecond part is never
                // negative.
                int closedMillis = (int) (closedTimeMillis % 1000L);
                if (closedMillis < 0) {
                    closedMillis += 1000;
                    closedSeconds -= 1L;
                }
                Duration closedTime = Duration.ofSeconds(closedSeconds, closedMillis * 1000000L);
                long closedTimeSeconds = closedTime.getSeconds();
                int closedTimeNanos = closedTime.getNano();
                Duration elapsed;
                // Subtracting Long.MIN_VALUE seconds directly would overflow, so this case adds
                // Long.MAX_VALUE seconds and then one more second instead.
                if (closedTimeSeconds == Long.MIN_VALUE) {
                    elapsed = now.plusSeconds(Long.MAX_VALUE).minusNanos(closedTimeNanos).plusSeconds(1L);
                } else {
                    elapsed = now.minusSeconds(closedTimeSeconds).minusNanos(closedTimeNanos);
                }
                // Seconds are compared first and nanoseconds break ties, so exactly ten minutes
                // also counts as expired. Example: a close 600,000 ms before now gives 600 s and 0
                // ns, the comparison is 0, the nanosecond difference is 0, and a new topic starts.
                Duration timeout = Duration.ofMinutes(10L);
                int comparison = Long.compare(elapsed.getSeconds(), timeout.getSeconds());
                if ((comparison == 0 ? elapsed.getNano() - timeout.getNano() : comparison) >= 0) {
                    topicModel.startNewTopic();
                }
            } else {
                topicModel.startNewTopic();
            }
            DebugLogTree logger = LogFacade.logger;
            String topicId = topicModel.getTopicId();
            // The index is read as a nullable value: if the key is absent it stays null rather
            // than taking the default 0.
            if (sessionPreferences.contains("message_index")) {
                messageIndex = sessionPreferences.getInt("message_index", 0);
            }
            // Without a stored message index the session cannot be opened, and
            // SessionClosedException ends the coroutine.
            if (messageIndex == null) {
                throw new SessionClosedException();
            }
            logger.warn("TopicModel::openChatSession: (topicId=" + topicId + ", messageIndex=" + messageIndex.intValue() + ")");
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
