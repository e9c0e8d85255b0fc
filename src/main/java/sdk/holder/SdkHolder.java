/*
 * Static, globally reachable slot for the content SDK dependencies; it stays null until assigned.
 */
package sdk.holder;

import com.qualeren.sdk.content.di.ContentDependencies;

public final class SdkHolder {
    public static ContentDependencies sdk;
}
