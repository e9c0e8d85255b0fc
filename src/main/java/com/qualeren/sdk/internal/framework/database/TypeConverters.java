package com.qualeren.sdk.internal.framework.database;

import com.qualeren.sdk.internal.framework.triggers.Condition;

import java.util.Collection;

public abstract class TypeConverters {
    public static final ia.b_2 logger = new ia.b_2(Condition.class);
    public static ha.H_2 defaultInstance;

    /**
     * Null gives null. Output uses the shared pattern, so parseDateTime can read it back.
     */
    public static final String formatDateTime(Cd.f_2 dateTime) {
        if (dateTime != null) {
            Ed.b_2 sharedFormatter = DateFormats.formatter;
            Ed.b_2 formatter = DateFormats.formatter;
            sb.G_2.d0(formatter, "formatter");
            String formatted = formatter.b(dateTime);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
            return formatted;
        }
        return null;
    }

    /**
     * Joins the values with commas, and null stays null. A value that contains a comma comes back
     * from splitStrings as several values.
     */
    public static final String joinStrings(String[] values) {
        if (values != null) {
            return Za.m_2.o0(values, ",", null, null, null, 62);
        }
        return null;
    }

    /**
     * The text must match "yyyy-MM-dd HH:mm:ss". Parse errors are rethrown unchanged, and other
     * runtime errors are wrapped together with the text.
     */
    public static final Cd.f_2 parseDateTime(String text) {
        if (text != null) {
            Ed.b_2 formatter = DateFormats.formatter;
            formatter.getClass();
            Ed.a_2 parsed;
            try {
                parsed = formatter.d(text);
                parsed.h0(formatter.d);
            } catch (Ed.u_2 parseException) {
                throw parseException;
            } catch (RuntimeException e) {
                throw Ed.b_2.a(e, text);
            }
            return Cd.f_2.d0(parsed);
        }
        return null;
    }

    /**
     * Splits on every comma, and null stays null.
     */
    public static final String[] splitStrings(String text) {
        if (text != null) {
            return (String[]) ((Collection) Cc.i_2.A0(text, new String[]{","}, 6)).toArray(new String[0]);
        }
        return null;
    }
}
