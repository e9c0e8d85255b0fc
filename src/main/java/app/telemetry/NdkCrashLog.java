/*
 * Immutable value record of one native crash: signal number, timestamp, signal name, message and
 * stacktrace. equals, hashCode and toString each use all five fields in that order.
 */
package app.telemetry;

import app.hash.HashUtils;
import app.node.BuilderUtils;

import kotlin.jvm.internal.Intrinsics;

public final class NdkCrashLog {
    public final int signal;
    public final long timestamp;
    public final String signalName;
    public final String message;
    public final String stacktrace;

    public NdkCrashLog(int signal, long timestamp, String signalName, String message, String stacktrace) {
        this.signal = signal;
        this.timestamp = timestamp;
        this.signalName = signalName;
        this.message = message;
        this.stacktrace = stacktrace;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) is false.
        if (!(obj instanceof NdkCrashLog)) {
            return false;
        }
        NdkCrashLog ndkCrashLog = (NdkCrashLog) obj;
        if (this.signal != ndkCrashLog.signal) {
            return false;
        }
        if (this.timestamp != ndkCrashLog.timestamp) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal, so null string fields compare without
        // throwing.
        if (!Intrinsics.areEqual(this.signalName, ndkCrashLog.signalName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, ndkCrashLog.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stacktrace, ndkCrashLog.stacktrace)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = this.signal * 31;
        // The timestamp is hashed like a Long, as the XOR of its high and low 32-bit halves:
        // 0x100000002 gives 1 ^ 2 = 3. That value is added to signal*31, then signalName and
        // message are folded in through HashUtils.mixHash, and the hash of stacktrace is added
        // last.
        long time = this.timestamp;
        int partial = HashUtils.mixHash(HashUtils.mixHash((i + ((int) (time ^ (time >>> 32)))) * 31, 31, this.signalName), 31, this.message);
        return this.stacktrace.hashCode() + partial;
    }

    @Override
    public final String toString() {
        // Produces NdkCrashLog(signal=..., timestamp=..., signalName=..., message=...,
        // stacktrace=...).
        StringBuilder sb = new StringBuilder("NdkCrashLog(signal=");
        sb.append(this.signal);
        sb.append(", timestamp=");
        sb.append(this.timestamp);
        BuilderUtils.appendFields(sb, ", signalName=", this.signalName, ", message=", this.message);
        return BuilderUtils.appendLast(sb, ", stacktrace=", this.stacktrace, ")");
    }
}
