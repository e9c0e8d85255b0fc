/*
 * Supplies class loaders lazily as no-argument Kotlin functions; the two shared instances differ
 * only in kind, 0 for sdkLoader and 1 for hostLoader, and arity 0 matches Function0.
 */
package app.keyboard2;

import app.scope.AppScope;

import com.jalbedor.sdk.JalbedorSdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 0 returns the class loader that loaded JalbedorSdk. Any other kind returns
 * AppScope.classLoader.
 */
public final class ClassLoaderProvider extends Lambda implements Function0 {
    public static final ClassLoaderProvider sdkLoader = new ClassLoaderProvider(0, 0);
    public static final ClassLoaderProvider hostLoader = new ClassLoaderProvider(0, 1);
    /**
     * Chosen once at construction and read on every invoke.
     */
    public final int kind;

    public ClassLoaderProvider(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return JalbedorSdk.class.getClassLoader();
            default:
                return AppScope.classLoader;
        }
    }
}
