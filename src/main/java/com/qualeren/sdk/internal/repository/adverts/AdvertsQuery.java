/*
 * Computes the adverts to show now, as the body of a coroutine lambda run against an
 * AdvertsRepository. It formats the current time once and uses that string for both queries. First
 * it loads triggers whose start and end bracket now, drops those still inside their rate limit,
 * and keeps the advert ids of triggers whose conditions all hold in the repository's
 * TriggerConditionsState. It then loads the adverts with those ids whose validity window also
 * brackets now and maps each row to a public Advert. The body has no suspension point, so it
 * returns the finished list directly.
 */
package com.qualeren.sdk.internal.repository.adverts;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.qualeren.sdk.Advert;
import com.qualeren.sdk.internal.framework.triggers.AndEvaluator;
import com.qualeren.sdk.internal.framework.database.Database_Impl;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.database.DateFormats;
import com.qualeren.sdk.internal.framework.database.MediaEventForwarder;
import com.qualeren.sdk.internal.framework.database.TriggerEntity;
import com.qualeren.sdk.internal.framework.database.TypeConverters;
import com.qualeren.sdk.internal.framework.database.AdvertEntity;
import com.qualeren.sdk.internal.framework.triggers.Condition;
import com.qualeren.sdk.internal.framework.triggers.ConditionAnd;
import com.qualeren.sdk.internal.framework.triggers.TriggerConditionsState;

import com.squareup.moshi.Moshi;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import org.threeten.bp.DateTimeException;
import org.threeten.bp.Duration;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * create builds a fresh instance bound to a new continuation, and invoke runs that instance
 * immediately.
 */
public final class AdvertsQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdvertsRepository repository;

    public AdvertsQuery(AdvertsRepository advertsRepository, Continuation continuation) {
        super(2, continuation);
        this.repository = advertsRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AdvertsQuery(this.repository, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown before any work starts.
        ResultKt.throwOnFailure(obj);
        LocalDateTime now = LocalDateTime.now();
        DateTimeFormatter dateTimeFormatter = DateFormats.formatter;
        DateTimeFormatter formatter = DateFormats.formatter;
        Intrinsics.checkNotNull(formatter, "formatter");
        // One timestamp string serves both queries, so triggers and adverts are checked against
        // the same instant.
        String format = formatter.format(now);
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        AdvertsRepository repository = this.repository;
        // Read again before the advert query. Each read throws an uninitialized-property exception
        // when the provider is null.
        DatabaseProvider databaseProvider = repository.databaseProxy;
        if (databaseProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("proxy");
            throw null;
        }
        MediaEventForwarder mediaEventForwarder = databaseProvider.getDatabase().triggersDao();
        mediaEventForwarder.getClass();
        // The time is bound as text. The range checks therefore hold only when stored start and
        // end times compare as text in the same order as this formatter's output.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM triggers WHERE ? >= start_time AND ? <= end_time", 2);
        acquire.bindString(1, format);
        acquire.bindString(2, format);
        RoomDatabase triggerDatabase = (Database_Impl) mediaEventForwarder.queue;
        // Room rejects a blocking query made inside a suspending transaction.
        triggerDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(triggerDatabase, acquire, false, null);
        ArrayList<TriggerEntity> triggers;
        try {
            // Columns are looked up by name once, before iteration, and a missing column throws.
            int rowIdIndex = CursorUtil.getColumnIndexOrThrow(query, "rowid");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(query, "uid");
            int advertIdIndex = CursorUtil.getColumnIndexOrThrow(query, "advert_id");
            int startTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "start_time");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "end_time");
            int rateLimitIndex = CursorUtil.getColumnIndexOrThrow(query, "rate_limit_minutes");
            int lastDisplayedIndex = CursorUtil.getColumnIndexOrThrow(query, "last_displayed");
            int conditionsIndex = CursorUtil.getColumnIndexOrThrow(query, "conditions");
            // Presized from the cursor count; rows keep database order.
            triggers = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                int rowId = query.getInt(rowIdIndex);
                String uid = query.getString(uidIndex);
                // Nullable columns are tested with isNull first, so parseDateTime receives null
                // for absent dates.
                String advertId = query.isNull(advertIdIndex) ? null : query.getString(advertIdIndex);
                LocalDateTime startTime = TypeConverters.parseDateTime(query.isNull(startTimeIndex) ? null : query.getString(startTimeIndex));
                LocalDateTime endTime = TypeConverters.parseDateTime(query.isNull(endTimeIndex) ? null : query.getString(endTimeIndex));
                int rateLimitMinutes = query.getInt(rateLimitIndex);
                LocalDateTime lastDisplayed = TypeConverters.parseDateTime(query.isNull(lastDisplayedIndex) ? null : query.getString(lastDisplayedIndex));
                // A null JSON column and a JSON null both become an empty condition array rather
                // than null.
                String conditionsJson = query.getString(conditionsIndex);
                Condition[] conditions;
                if (conditionsJson != null) {
                    Moshi moshi = TypeConverters.defaultInstance;
                    if (moshi == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("moshi");
                        throw null;
                    }
                    // A parse error is rethrown unchecked and ends the whole query.
                    try { conditions = (Condition[]) moshi.adapter(TypeConverters.logger).fromJson(conditionsJson); } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
                    if (conditions == null) {
                        conditions = new Condition[0];
                    }
                } else {
                    conditions = new Condition[0];
                }
                triggers.add(new TriggerEntity(rowId, uid, advertId, startTime, endTime, rateLimitMinutes, lastDisplayed, conditions));
            }
        } finally {
            // The cursor is closed and the statement released back to Room's pool even when a row
            // fails to parse.
            query.close();
            acquire.release();
        }
        ArrayList<TriggerEntity> rateAllowed = new ArrayList<>();
        // A trigger passes this filter if it has never been displayed, its limit is 0 or less, or
        // at least that many whole minutes have passed since its last display.
        for (TriggerEntity trigger : triggers) {
            repository.conditionMatcher.getClass();
            Intrinsics.checkNotNullParameter(trigger, "trigger");
            int rateLimitMinutes = trigger.getRateLimitMinutes();
            LocalDateTime lastDisplayed = trigger.getLastDisplayed();
            if (lastDisplayed != null && rateLimitMinutes > 0) {
                LocalDateTime current = LocalDateTime.now();
                ChronoUnit secondsUnit = ChronoUnit.SECONDS;
                // until truncates to whole seconds. The nano part computed below turns the pair
                // into the exact gap.
                long elapsedSeconds = lastDisplayed.until(current, secondsUnit);
                ChronoField nanoOfSecond = ChronoField.NANO_OF_SECOND;
                boolean nanosSupported = lastDisplayed.isSupported(nanoOfSecond);
                long nanos = 0L;
                // time since the last display, split into whole seconds and a nano adjustment
                elapsed: {
                    if (nanosSupported && current.isSupported(nanoOfSecond)) {
                        long startNanos;
                        long endNanos;
                        try {
                            startNanos = lastDisplayed.getLong(nanoOfSecond);
                            endNanos = current.getLong(nanoOfSecond);
                        } catch (DateTimeException | ArithmeticException e) {
                            // If either nano field cannot be read, nanos stays 0 and only the
                            // whole seconds count.
                            break elapsed;
                        }
                        nanos = endNanos - startNanos;
                        // Example: last displayed 10:00:30.8, now 10:05:10.2. elapsedSeconds is
                        // 279 and nanos is 0.2e9 minus 0.8e9, which is -0.6e9. Because the seconds
                        // are positive, nanos becomes 0.4e9, giving 279.4 s.
                        if (elapsedSeconds > 0L && nanos < 0L) {
                            nanos += 1000000000L;
                        } else if (elapsedSeconds < 0L && nanos > 0L) {
                            nanos -= 1000000000L;
                        } else if (elapsedSeconds == 0L && nanos != 0L) {
                            try {
                                elapsedSeconds = lastDisplayed.until(current.with(nanoOfSecond, startNanos), secondsUnit);
                            } catch (DateTimeException | ArithmeticException e) {}
                        }
                    }
                }
                // Only whole minutes are compared. In the example above, 279 s is 4 minutes, so a
                // 5-minute limit skips the trigger and a 4-minute limit keeps it.
                if (Duration.ofSeconds(elapsedSeconds, nanos).getSeconds() / 60L < rateLimitMinutes) {
                    continue;
                }
            }
            rateAllowed.add(trigger);
        }
        ArrayList<String> advertIds = new ArrayList<>();
        for (TriggerEntity trigger : rateAllowed) {
            TriggerConditionsState triggerConditionsState = repository.triggerConditionsState;
            if (triggerConditionsState == null) {
                Intrinsics.throwUninitializedPropertyAccessException("triggerConditionsState");
                throw null;
            }
            // Each remaining trigger's conditions are evaluated as one AND over the shared device
            // state.
            Condition[] conditions = trigger.getConditions();
            AndEvaluator sdkDependencies = triggerConditionsState.conditionMatcher;
            ConditionAnd conditionAnd = new ConditionAnd(conditions);
            sdkDependencies.getClass();
            if (AndEvaluator.matchesAll(conditionAnd, triggerConditionsState)) {
                String advertId = trigger.getAdvertId();
                // Triggers without an advert id are dropped. A duplicate id stays in the list, but
                // the IN clause still returns each advert row once.
                if (advertId != null) {
                    advertIds.add(advertId);
                }
            }
        }
        DatabaseProvider advertsProvider = repository.databaseProxy;
        if (advertsProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("proxy");
            throw null;
        }
        RoomDatabase advertDatabase = (Database_Impl) advertsProvider.getDatabase().advertsDao().context;
        // One placeholder is added per id. With three ids the query has five parameters: ids at 1
        // to 3 and the time at 4 and 5.
        StringBuilder builder = StringUtil.newStringBuilder().append("SELECT * FROM adverts WHERE uid IN (");
        int size = advertIds.size();
        StringUtil.appendPlaceholders(builder, size);
        String queryString = builder.append(") AND ").append("?").append(" >= validFrom AND ").append("?").append(" <= validTo").toString();
        int argCount = size + 2;
        RoomSQLiteQuery acquire2 = RoomSQLiteQuery.acquire(queryString, argCount);
        int argIndex = 1;
        for (String advertId : advertIds) {
            acquire2.bindString(argIndex, advertId);
            argIndex++;
        }
        int fromIndex = size + 1;
        // Both validity bounds use the same timestamp string as the trigger query.
        acquire2.bindString(fromIndex, format);
        acquire2.bindString(argCount, format);
        advertDatabase.assertNotSuspendingTransaction();
        Cursor query2 = DBUtil.query(advertDatabase, acquire2, false, null);
        ArrayList<AdvertEntity> adverts;
        try {
            int rowIdIndex = CursorUtil.getColumnIndexOrThrow(query2, "rowid");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(query2, "uid");
            int externalIdIndex = CursorUtil.getColumnIndexOrThrow(query2, "external_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(query2, "title");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(query2, "description");
            int priceIndex = CursorUtil.getColumnIndexOrThrow(query2, "price");
            int validFromIndex = CursorUtil.getColumnIndexOrThrow(query2, "validFrom");
            int validToIndex = CursorUtil.getColumnIndexOrThrow(query2, "validTo");
            int rootDomainIndex = CursorUtil.getColumnIndexOrThrow(query2, "rootDomain");
            int imageIndex = CursorUtil.getColumnIndexOrThrow(query2, "image");
            int imageWidthIndex = CursorUtil.getColumnIndexOrThrow(query2, "image_width");
            int imageHeightIndex = CursorUtil.getColumnIndexOrThrow(query2, "image_height");
            int linkIndex = CursorUtil.getColumnIndexOrThrow(query2, "link");
            adverts = new ArrayList<>(query2.getCount());
            while (query2.moveToNext()) {
                int rowId = query2.getInt(rowIdIndex);
                String uid = query2.getString(uidIndex);
                String externalId = query2.getString(externalIdIndex);
                String title = query2.isNull(titleIndex) ? null : query2.getString(titleIndex);
                String description = query2.isNull(descriptionIndex) ? null : query2.getString(descriptionIndex);
                String price = query2.isNull(priceIndex) ? null : query2.getString(priceIndex);
                LocalDateTime validFrom = TypeConverters.parseDateTime(query2.isNull(validFromIndex) ? null : query2.getString(validFromIndex));
                LocalDateTime validTo = TypeConverters.parseDateTime(query2.isNull(validToIndex) ? null : query2.getString(validToIndex));
                String rootDomain = query2.isNull(rootDomainIndex) ? null : query2.getString(rootDomainIndex);
                String image = query2.isNull(imageIndex) ? null : query2.getString(imageIndex);
                Integer imageWidth = query2.isNull(imageWidthIndex) ? null : Integer.valueOf(query2.getInt(imageWidthIndex));
                Integer imageHeight = query2.isNull(imageHeightIndex) ? null : Integer.valueOf(query2.getInt(imageHeightIndex));
                String link = query2.isNull(linkIndex) ? null : query2.getString(linkIndex);
                // Every column is read into the entity, though only six fields reach the public
                // Advert.
                adverts.add(new AdvertEntity(rowId, uid, externalId, title, description, price, validFrom, validTo, rootDomain, image, imageWidth, imageHeight, link));
            }
        } finally {
            query2.close();
            acquire2.release();
        }
        ArrayList<Advert> advertList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(adverts, 10));
        for (AdvertEntity advert : adverts) {
            String uid = advert.uid;
            String title = advert.title;
            String image = advert.image;
            Integer imageWidth = advert.imageWidth;
            Integer imageHeight = advert.imageHeight;
            String link = advert.link;
            // Advert takes image, width, height, link, uid and title in that order. External id,
            // description, price, validity and root domain are not carried over.
            advertList.add(new Advert(image, imageWidth, imageHeight, link, uid, title));
        }
        return advertList;
    }

    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast. The body runs at once with Unit as its resume value.
        return ((AdvertsQuery) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
