package com.qualeren.sdk.internal.repository.adverts;

import Cd.DateTimeException;
import Cd.Duration;
import Cd.f_2;

import Ed.DateTimeFormatter;

import Gd.ChronoField;
import Gd.ChronoUnit;

import Kc.CoroutineScope;

import N.TextFormat;

import U1.RoomDatabase;
import U1.z_2;

import kotlin.Unit;

import Z6.AnalyticsEventBuilder;

import Za.q_2;

import android.database.Cursor;

import kotlin.coroutines.Continuation;

import com.qualeren.sdk.Advert;
import com.qualeren.sdk.gifs.di.SdkDependencies;
import com.qualeren.sdk.internal.framework.database.Database_Impl;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.database.DateFormats;
import com.qualeren.sdk.internal.framework.database.MediaEventForwarder;
import com.qualeren.sdk.internal.framework.database.TriggerEntity;
import com.qualeren.sdk.internal.framework.database.TypeConverters;
import com.qualeren.sdk.internal.framework.database.VibeEntity2;
import com.qualeren.sdk.internal.framework.triggers.Condition;
import com.qualeren.sdk.internal.framework.triggers.ConditionAnd;
import com.qualeren.sdk.internal.framework.triggers.TriggerConditionsState;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.squareup.moshi.Moshi;

import java.util.ArrayList;

import lb.n_2;

import kotlin.jvm.internal.Intrinsics;

import sb.Flows;

import t6.DbUtil;

import xd.BrowserComponentRegistry;

/**
 * Coroutine body that returns adverts whose triggers are active now, are not rate-limited, and
 * whose conditions all hold, restricted to adverts whose validity window also contains now.
 */
public final class AdvertsQuery extends SuspendLambda implements n_2 {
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
        DbUtil.throwOnFailure(obj);
        f_2 now = f_2.f0();
        DateTimeFormatter dateTimeFormatter = DateFormats.formatter;
        DateTimeFormatter formatter = DateFormats.formatter;
        Flows.requireNonNull(formatter, "formatter");
        // One formatted timestamp is used for both queries, so triggers and adverts are compared
        // against the same instant. SQL compares these as strings, so the formatter must sort
        // chronologically.
        String format = formatter.format(now);
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        AdvertsRepository repository = this.repository;
        DatabaseProvider databaseProvider = repository.databaseProxy;
        if (databaseProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("proxy");
            throw null;
        }
        MediaEventForwarder mediaEventForwarder = databaseProvider.getDatabase().getMediaEventForwarder();
        mediaEventForwarder.getClass();
        // Both placeholders take the same now, so start_time <= now <= end_time, with both ends
        // inclusive.
        z_2 acquire = z_2.a(2, "SELECT * FROM triggers WHERE ? >= start_time AND ? <= end_time");
        acquire.bindString(1, format);
        acquire.bindString(2, format);
        RoomDatabase triggerDatabase = (Database_Impl) mediaEventForwarder.queue;
        triggerDatabase.b();
        Cursor query = DbUtil.query(triggerDatabase, acquire, false);
        ArrayList<TriggerEntity> triggers;
        try {
            int rowIdIndex = Flows.columnIndex(query, "rowid");
            int uidIndex = Flows.columnIndex(query, "uid");
            int advertIdIndex = Flows.columnIndex(query, "advert_id");
            int startTimeIndex = Flows.columnIndex(query, "start_time");
            int endTimeIndex = Flows.columnIndex(query, "end_time");
            int rateLimitIndex = Flows.columnIndex(query, "rate_limit_minutes");
            int lastDisplayedIndex = Flows.columnIndex(query, "last_displayed");
            int conditionsIndex = Flows.columnIndex(query, "conditions");
            triggers = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                int rowId = query.getInt(rowIdIndex);
                String uid = query.getString(uidIndex);
                String advertId = query.isNull(advertIdIndex) ? null : query.getString(advertIdIndex);
                f_2 startTime = TypeConverters.parseDateTime(query.isNull(startTimeIndex) ? null : query.getString(startTimeIndex));
                f_2 endTime = TypeConverters.parseDateTime(query.isNull(endTimeIndex) ? null : query.getString(endTimeIndex));
                int rateLimitMinutes = query.getInt(rateLimitIndex);
                f_2 lastDisplayed = TypeConverters.parseDateTime(query.isNull(lastDisplayedIndex) ? null : query.getString(lastDisplayedIndex));
                String conditionsJson = query.getString(conditionsIndex);
                Condition[] conditions;
                // A null column or JSON that parses to null both become an empty condition array.
                if (conditionsJson != null) {
                    Moshi moshi = TypeConverters.defaultInstance;
                    if (moshi == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("moshi");
                        throw null;
                    }
                    conditions = (Condition[]) moshi.adapter(TypeConverters.logger, ia.e_2.a, null).fromJson(conditionsJson);
                    if (conditions == null) {
                        conditions = new Condition[0];
                    }
                } else {
                    conditions = new Condition[0];
                }
                triggers.add(new TriggerEntity(rowId, uid, advertId, startTime, endTime, rateLimitMinutes, lastDisplayed, conditions));
            }
        } finally {
            // Runs even if a row fails to parse, so the cursor and statement are always released.
            query.close();
            acquire.release();
        }
        ArrayList<TriggerEntity> rateAllowed = new ArrayList<>();
        for (TriggerEntity trigger : triggers) {
            repository.conditionMatcher.getClass();
            Intrinsics.checkNotNullParameter(trigger, "trigger");
            int rateLimitMinutes = trigger.rateLimitMinutes;
            f_2 lastDisplayed = trigger.lastDisplayed;
            // The rate limit applies only once the trigger has been displayed and has a positive
            // limit in minutes.
            if (lastDisplayed != null && rateLimitMinutes > 0) {
                f_2 current = f_2.f0();
                ChronoUnit secondsUnit = ChronoUnit.SECONDS;
                long elapsedSeconds = lastDisplayed.i(current, secondsUnit);
                ChronoField nanoOfSecond = ChronoField.NANO_OF_SECOND;
                boolean nanosSupported = lastDisplayed.f(nanoOfSecond);
                long nanos = 0L;
                // time since the last display, split into whole seconds and a nano adjustment
                elapsed: {
                    if (nanosSupported && current.f(nanoOfSecond)) {
                        long startNanos;
                        long endNanos;
                        try {
                            startNanos = lastDisplayed.c(nanoOfSecond);
                            endNanos = current.c(nanoOfSecond);
                        } catch (DateTimeException | ArithmeticException e) {
                            // If nano fields cannot be read, nanos stays 0 and only whole seconds
                            // count.
                            break elapsed;
                        }
                        nanos = endNanos - startNanos;
                        // Aligns the sign of nanos with the whole seconds. For last 10:00:00.9 and
                        // now 10:00:02.1: seconds = 1, nanos = -0.8e9 + 1e9 = 0.2e9, so 1.2 s in
                        // total.
                        if (elapsedSeconds > 0L && nanos < 0L) {
                            nanos += 1000000000L;
                        } else if (elapsedSeconds < 0L && nanos > 0L) {
                            nanos -= 1000000000L;
                        } else if (elapsedSeconds == 0L && nanos != 0L) {
                            try {
                                elapsedSeconds = lastDisplayed.i(current.b(startNanos, nanoOfSecond), secondsUnit);
                            } catch (DateTimeException | ArithmeticException e) {}
                        }
                    }
                }
                // Whole elapsed minutes, truncated: 4 min 59 s against a 5-minute limit gives 4
                // and is skipped. A last_displayed in the future gives zero or negative minutes
                // and is skipped as well.
                if (Duration.ofSeconds(elapsedSeconds, nanos).seconds / 60L < rateLimitMinutes) {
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
            Condition[] conditions = trigger.conditions;
            SdkDependencies sdkDependencies = triggerConditionsState.conditionMatcher;
            // A trigger's condition list is treated as one AND of all its entries.
            ConditionAnd conditionAnd = new ConditionAnd(conditions);
            sdkDependencies.getClass();
            if (SdkDependencies.matchesAll(conditionAnd, triggerConditionsState)) {
                String advertId = trigger.advertId;
                // Triggers without an advert id are dropped.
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
        RoomDatabase advertDatabase = (Database_Impl) advertsProvider.getDatabase().getHolder().database;
        StringBuilder builder = TextFormat.newBuilder("SELECT * FROM adverts WHERE uid IN (");
        int size = advertIds.size();
        // Adds one placeholder per id. For 3 ids, arguments 1 to 3 are the ids, 4 is the validFrom
        // bound and 5 (argCount) is the validTo bound.
        BrowserComponentRegistry.appendPlaceholders(builder, size);
        String queryString = AnalyticsEventBuilder.appendAndBuild(builder.append(") AND ").append("?").append(" >= validFrom AND "), "?", " <= validTo");
        int argCount = size + 2;
        z_2 acquire2 = z_2.a(argCount, queryString);
        int argIndex = 1;
        for (String advertId : advertIds) {
            acquire2.bindString(argIndex, advertId);
            argIndex++;
        }
        int fromIndex = size + 1;
        acquire2.bindString(fromIndex, format);
        acquire2.bindString(argCount, format);
        advertDatabase.b();
        Cursor query2 = DbUtil.query(advertDatabase, acquire2, false);
        ArrayList<VibeEntity2> adverts;
        try {
            int rowIdIndex = Flows.columnIndex(query2, "rowid");
            int uidIndex = Flows.columnIndex(query2, "uid");
            int externalIdIndex = Flows.columnIndex(query2, "external_id");
            int titleIndex = Flows.columnIndex(query2, "title");
            int descriptionIndex = Flows.columnIndex(query2, "description");
            int priceIndex = Flows.columnIndex(query2, "price");
            int validFromIndex = Flows.columnIndex(query2, "validFrom");
            int validToIndex = Flows.columnIndex(query2, "validTo");
            int rootDomainIndex = Flows.columnIndex(query2, "rootDomain");
            int imageIndex = Flows.columnIndex(query2, "image");
            int imageWidthIndex = Flows.columnIndex(query2, "image_width");
            int imageHeightIndex = Flows.columnIndex(query2, "image_height");
            int linkIndex = Flows.columnIndex(query2, "link");
            adverts = new ArrayList<>(query2.getCount());
            while (query2.moveToNext()) {
                int rowId = query2.getInt(rowIdIndex);
                String uid = query2.getString(uidIndex);
                String externalId = query2.getString(externalIdIndex);
                String title = query2.isNull(titleIndex) ? null : query2.getString(titleIndex);
                String description = query2.isNull(descriptionIndex) ? null : query2.getString(descriptionIndex);
                String price = query2.isNull(priceIndex) ? null : query2.getString(priceIndex);
                f_2 validFrom = TypeConverters.parseDateTime(query2.isNull(validFromIndex) ? null : query2.getString(validFromIndex));
                f_2 validTo = TypeConverters.parseDateTime(query2.isNull(validToIndex) ? null : query2.getString(validToIndex));
                String rootDomain = query2.isNull(rootDomainIndex) ? null : query2.getString(rootDomainIndex);
                String image = query2.isNull(imageIndex) ? null : query2.getString(imageIndex);
                Integer imageWidth = query2.isNull(imageWidthIndex) ? null : Integer.valueOf(query2.getInt(imageWidthIndex));
                Integer imageHeight = query2.isNull(imageHeightIndex) ? null : Integer.valueOf(query2.getInt(imageHeightIndex));
                String link = query2.isNull(linkIndex) ? null : query2.getString(linkIndex);
                adverts.add(new VibeEntity2(rowId, uid, externalId, title, description, price, validFrom, validTo, rootDomain, image, imageWidth, imageHeight, link));
            }
        } finally {
            // Released in finally for the same reason as the trigger query.
            query2.close();
            acquire2.release();
        }
        ArrayList<Advert> advertList = new ArrayList<>(q_2.f0(adverts, 10));
        // Only uid, title, image, image size and link are carried into Advert. externalId,
        // description, price and validity are dropped.
        for (VibeEntity2 advert : adverts) {
            String uid = advert.uid;
            String title = advert.title;
            String image = advert.image;
            Integer imageWidth = advert.imageWidth;
            Integer imageHeight = advert.imageHeight;
            String link = advert.link;
            advertList.add(new Advert(image, imageWidth, imageHeight, link, uid, title));
        }
        return advertList;
    }

    public final Object j(Object obj, Object obj2) {
        // Each call builds a fresh instance with the given continuation before running the body.
        return ((AdvertsQuery) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
