package com.qualeren.sdk.internal.framework.ime.messaging;

/**
 * Says whether an editor's action, input type and package make it a messaging field.
 */
public interface MessagingMatcher {
    boolean matches(int imeOptions, int inputType, String packageName);
}
