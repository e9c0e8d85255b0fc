/*
 * Implements the measurement interface by forwarding every method to the wrapped delegate with the
 * same arguments, returning the delegate's result as is. It adds no state, checks or conversion of
 * its own. Its behaviour, including null handling and threading, is therefore whatever the
 * delegate passed to the constructor does.
 */
package analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdf;
import com.google.android.gms.measurement.internal.zzij;
import com.google.android.gms.measurement.internal.zzik;
import com.google.android.gms.measurement.internal.zzjz;

import java.util.List;
import java.util.Map;

public final class MeasurementForwarder implements zzjz {
    /**
     * Receives every call. It is set once in the constructor and never replaced.
     */
    public final zzdf delegate;

    public MeasurementForwarder(zzdf delegate) {
        this.delegate = delegate;
    }

    /**
     * The overloads share names and differ only by parameter types. Each one must pass its
     * arguments in the order received so the call reaches the matching overload on the delegate.
     */
    @Override
    public final int zza(String str) {
        return this.delegate.zza(str);
    }

    @Override
    public final long zza() {
        return this.delegate.zza();
    }

    @Override
    public final Object zza(int i) {
        return this.delegate.zza(i);
    }

    @Override
    public final List<Bundle> zza(String str, String str2) {
        return this.delegate.zza(str, str2);
    }

    @Override
    public final Map<String, Object> zza(String str, String str2, boolean z) {
        return this.delegate.zza(str, str2, z);
    }

    @Override
    public final void zza(Bundle bundle) {
        this.delegate.zza(bundle);
    }

    @Override
    public final void zza(zzik zzik) {
        this.delegate.zza(zzik);
    }

    @Override
    public final void zza(zzij zzij) {
        this.delegate.zza(zzij);
    }

    @Override
    public final void zza(String str, String str2, Bundle bundle) {
        this.delegate.zza(str, str2, bundle);
    }

    @Override
    public final void zza(String str, String str2, Bundle bundle, long j) {
        this.delegate.zza(str, str2, bundle, j);
    }

    @Override
    public final void zzb(String str) {
        this.delegate.zzb(str);
    }

    @Override
    public final void zzb(String str, String str2, Bundle bundle) {
        this.delegate.zzb(str, str2, bundle);
    }

    @Override
    public final void zzb(zzij zzij) {
        this.delegate.zzb(zzij);
    }

    @Override
    public final void zzc(String str) {
        this.delegate.zzc(str);
    }

    @Override
    public final String zzf() {
        return this.delegate.zzf();
    }

    @Override
    public final String zzg() {
        return this.delegate.zzg();
    }

    @Override
    public final String zzh() {
        return this.delegate.zzh();
    }

    @Override
    public final String zzi() {
        return this.delegate.zzi();
    }
}
