/*
 * Keeps one shared DefaultModule, built with the argument 3, for static access.
 */
package com.qualeren.sdk.internal.framework.data;

import com.qualeren.sdk.internal.di.module.DefaultModule;

public abstract class DefaultModuleHolder {
    public static final DefaultModule defaultModule = new DefaultModule(3);
}
