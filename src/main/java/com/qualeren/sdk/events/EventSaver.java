/*
 * Two jobs, chosen by kind. Kind 0 stores an Event in the SDK's Room events table as a pending
 * row. That row holds the event name, a timestamp, the client config's rootCampaignId, a user id
 * that changes each day and a JSON payload built from fields specific to the event. Any other kind
 * wraps a Throwable as an SdkErrorEvent and passes it to trackEvent$app. The kind 0 path must run
 * off the main thread, because Room's assertNotMainThread throws there.
 */
package com.qualeren.sdk.events;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;

import org.threeten.bp.temporal.ChronoField;

import app.core.LogFacade;

import com.qualeren.sdk.SearchChannel;
import com.qualeren.sdk.internal.ImageUrlUtils;
import com.qualeren.sdk.events.internal.data.EventsDao;
import com.qualeren.sdk.events.internal.data.EventStatus;
import com.qualeren.sdk.events.internal.data.EventStore;
import com.qualeren.sdk.events.internal.data.UserIdProvider;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EventSaver extends Lambda implements Function1 {
    /**
     * Zero selects the save path. Any other value selects the error-report path.
     */
    public final int kind;
    public final MochaEventsSdk sdk;

    public EventSaver(MochaEventsSdk mochaEventsSdk, int i) {
        super(1);
        this.kind = i;
        this.sdk = mochaEventsSdk;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        MochaEventsSdk mochaEventsSdk = this.sdk;
        switch (i) {
            case 0:
                Event event = (Event) obj;
                ImageUrlUtils.checkBackgroundThread();
                LogFacade.logger.warn("Save event=" + event.getEvent() + " to database");
                EventStore eventStore = mochaEventsSdk.adapter;
                UtcTimestamp.Companion.getClass();
                // Taken once at the start, so the stored timestamp reflects when saving began, not
                // when the insert ran.
                UtcTimestamp now = new UtcTimestamp(System.currentTimeMillis());
                ClientConfigHolder clientConfigHolder = eventStore.clientConfigLoader;
                // Insertion order is kept, so the keys are iterated in the order they are put
                // below. Events with no special case keep an empty map.
                Map linkedHashMap = new LinkedHashMap();
                boolean isErrorEvent = event instanceof SdkErrorEvent;
                if (isErrorEvent) {
                    String message = ((SdkErrorEvent) event).getError().getMessage();
                    if (message == null) {
                        // A Throwable with no message still yields a "message" key, using an empty
                        // string.
                        message = "";
                    }
                    linkedHashMap.put("message", message);
                } else if (event instanceof SdkInstallEvent) {
                    // Install and first-run events store their time as a millisecond string from
                    // toMillisString. Ad impressions below store getTime() directly.
                    linkedHashMap.put("time", ((SdkInstallEvent) event).getTime().toMillisString());
                } else if (event instanceof SdkFirstRunEvent) {
                    linkedHashMap.put("time", ((SdkFirstRunEvent) event).getTime().toMillisString());
                } else if (event instanceof SdkDatabaseUpgradeEvent) {
                    SdkDatabaseUpgradeEvent sdkDatabaseUpgradeEvent = (SdkDatabaseUpgradeEvent) event;
                    linkedHashMap.put("utm_content", sdkDatabaseUpgradeEvent.getUtmContent());
                    linkedHashMap.put("to", sdkDatabaseUpgradeEvent.getTo());
                    // "from" is only added when present, while "utm_content" and "to" are always
                    // put.
                    String from = sdkDatabaseUpgradeEvent.getFrom();
                    if (from != null) {
                        linkedHashMap.put("from", from);
                    }
                } else if (event instanceof SdkAdImpressionEvent) {
                    SdkAdImpressionEvent sdkAdImpressionEvent = (SdkAdImpressionEvent) event;
                    linkedHashMap.put("id", sdkAdImpressionEvent.getAdvertId());
                    linkedHashMap.put("time", sdkAdImpressionEvent.getTime());
                } else {
                    boolean isQuickLinksShown = event instanceof SdkQuickLinksShownEvent;
                    boolean isQuickLinksOrSearch = isQuickLinksShown ? true : event instanceof SdkSearchPerformedEvent;
                    boolean isSearchRelated = isQuickLinksOrSearch ? true : event instanceof SdkResultsShownEvent;
                    // Only quick-links-shown, search-performed and results-shown events get a
                    // "default_channel" entry.
                    if (isSearchRelated) {
                        // The override from the client config wins. If it returns null, the name
                        // of SearchChannel.defaultChannel is used instead.
                        String str = (String) clientConfigHolder.requireClientConfig().defaultChannelOverride.invoke();
                        if (str == null) {
                            SearchChannel.Companion.getClass();
                            str = SearchChannel.defaultChannel.getName();
                        }
                        linkedHashMap.put("default_channel", str);
                    }
                }
                String event2 = event.getEvent();
                String clientId = clientConfigHolder.requireClientConfig().rootCampaignId;
                EventStatus eventStatus = EventStatus.PENDING;
                UserIdProvider userIdProvider = eventStore.eventUserId;
                Map map = linkedHashMap;
                // With no stored creation time, a new user id is generated straight away.
                Number number = userIdProvider.createdTimeStorage.read();
                String userId;
                if (number != null) {
                    // The stored user id stays valid until the last moment of the day it was created on
                    ZonedDateTime created = ZonedDateTime.ofInstant(Instant.ofEpochMilli(number.longValue()), ImageUrlUtils.UTC_ZONE);
                    LocalDateTime createdDateTime = created.toLocalDateTime();
                    ZonedDateTime nextDay = created.with(createdDateTime.plusHours(24L));
                    LocalDateTime nextDayDateTime = nextDay.toLocalDateTime();
                    // withHour(0) keeps the minutes, seconds and nanos, so the steps that follow
                    // clear each of them in turn.
                    LocalTime hourReset = nextDayDateTime.toLocalTime().withHour(0);
                    ZonedDateTime atHourZero = nextDay.with(hourReset);
                    LocalDateTime hourZeroDateTime = atHourZero.toLocalDateTime();
                    LocalTime minuteTime = hourZeroDateTime.toLocalTime();
                    if (minuteTime.getMinute() != 0) {
                        // Zero is always a valid minute, so this check never throws. The LocalTime
                        // is only rebuilt when the minute is not already 0.
                        ChronoField.MINUTE_OF_HOUR.checkValidValue(0);
                        minuteTime = LocalTime.of(minuteTime.getHour(), 0, minuteTime.getSecond(), minuteTime.getNano());
                    }
                    ZonedDateTime atMinuteZero = atHourZero.with(minuteTime);
                    LocalDateTime minuteZeroDateTime = atMinuteZero.toLocalDateTime();
                    LocalTime secondTime = minuteZeroDateTime.toLocalTime();
                    if (secondTime.getSecond() != 0) {
                        ChronoField.SECOND_OF_MINUTE.checkValidValue(0);
                        secondTime = LocalTime.of(secondTime.getHour(), secondTime.getMinute(), 0, secondTime.getNano());
                    }
                    ZonedDateTime atSecondZero = atMinuteZero.with(secondTime);
                    LocalDateTime secondZeroDateTime = atSecondZero.toLocalDateTime();
                    LocalTime nanoReset = secondZeroDateTime.toLocalTime().withNano(0);
                    ZonedDateTime startOfNextDay = atSecondZero.with(nanoReset);
                    // Stepping back one nanosecond from midnight makes the expiry fall inside day
                    // D, which is the creation day.
                    ZonedDateTime expiry = startOfNextDay.plusNanos(-1L);
                    ZoneOffset utc = ZoneOffset.UTC;
                    Intrinsics.checkNotNullParameter(utc, "zone");
                    ZonedDateTime current = ZonedDateTime.ofInstant(Instant.ofEpochMilli(System.currentTimeMillis()), utc);
                    long currentSecond = current.toEpochSecond();
                    long expirySecond = expiry.toEpochSecond();
                    // Compares by epoch second first, then by nanos when the seconds are equal.
                    // This means now must be no later than the expiry for the stored id to still
                    // count.
                    if (currentSecond <= expirySecond
                            && (currentSecond != expirySecond || current.getNano() <= expiry.getNano())) {
                        // Inside the creation day, the stored id is reused, and a new one is
                        // generated only if none is stored. After that day, a new id is always
                        // generated.
                        userId = userIdProvider.userIdStorage.get();
                        if (userId == null) {
                            userId = userIdProvider.generateUserId();
                        }
                    } else {
                        userId = userIdProvider.generateUserId();
                    }
                } else {
                    userId = userIdProvider.generateUserId();
                }
                // Serialises the payload map built above. Special-case events contribute their
                // keys, and other events produce an empty object.
                String data = eventStore.payloadAdapter.toJson(map);
                Intrinsics.checkNotNullParameter(event2, "name");
                EventsDao eventForwarder = mochaEventsSdk.proxy.getDatabase().eventDao();
                RoomDatabase roomDatabase = eventForwarder.transform;
                // Throws if called on the main thread, before the transaction begins.
                roomDatabase.assertNotMainThread();
                roomDatabase.beginTransaction();
                // setTransactionSuccessful is reached only if the insert completes. A thrown error
                // skips it, so endTransaction rolls the insert back.
                try {
                    SharedSQLiteStatement insertStatement = eventForwarder.listener;
                    SupportSQLiteStatement statement = insertStatement.acquire();
                    try {
                        // Values are bound by position 1 to 7. Their order must match the
                        // parameter order of the shared insert statement held in listener.
                        statement.bindLong(1, 0);
                        statement.bindString(2, event2);
                        statement.bindLong(3, now.getInstant());
                        statement.bindString(4, clientId);
                        statement.bindString(5, "pending");
                        statement.bindString(6, userId);
                        statement.bindString(7, data);
                        statement.executeInsert();
                    } finally {
                        // The shared statement is handed back even when the insert throws, so
                        // later saves can acquire it again.
                        insertStatement.release(statement);
                    }
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return unit;
            default:
                Throwable th = (Throwable) obj;
                // A null Throwable throws here rather than creating an error event.
                Intrinsics.checkNotNullParameter(th, "it");
                // Reports the failure as a new event. In the kind 0 branch, such an
                // SdkErrorEvent's payload is just its message.
                mochaEventsSdk.trackEvent$app(new SdkErrorEvent(th));
                return unit;
        }
    }
}
