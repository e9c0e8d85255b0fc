package com.qualeren.sdk.ump;

/** Reason carried by a {@link LoadAndShowFormException} when a consent form fails. */
public interface FormError {}
