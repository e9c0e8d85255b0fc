package com.qualeren.sdk.internal

import Cd.f_2
import Ed.b_2
import Ed.u_2
import Ya.m_2
import ha.N_2
import ha.n_2
import sb.G_2

internal class LocalDateTimeJsonAdapter {

    @N_2
    fun toJson(dateTime: f_2): String =
        formatter.value.b(dateTime)

    @n_2
    fun fromJson(string: String): f_2 {
        val dateFormatter = formatter.value
        G_2.d0(f_2.n, "type")
        // Exceptions of type u_2 propagate unchanged; any other runtime failure is rethrown
        // through b_2.a, together with the input string.
        try {
            val parsed = dateFormatter.d(string)
            parsed.h0(dateFormatter.d)
            return f_2.d0(parsed)
        } catch (e: u_2) {
            throw e
        } catch (e: RuntimeException) {
            throw b_2.a(e, string)
        }
    }

    companion object {
        @JvmField
        val formatter: m_2<b_2> = G_2.V(SdkLazyProvider.DATE_FORMAT_PROVIDER)
    }
}
