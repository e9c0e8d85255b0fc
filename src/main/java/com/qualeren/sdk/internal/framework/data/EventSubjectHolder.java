/*
 * Wraps one RxJava PublishSubject created at construction; subscribers receive only items emitted
 * after they subscribe.
 */
package com.qualeren.sdk.internal.framework.data;

import io.reactivex.subjects.PublishSubject;

public final class EventSubjectHolder {
    public final PublishSubject subject;

    public EventSubjectHolder() {
        PublishSubject created = PublishSubject.create();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(created, "create(...)");
        this.subject = created;
    }
}
