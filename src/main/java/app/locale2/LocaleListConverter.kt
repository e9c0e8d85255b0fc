/*
 * Unwraps the a_2 value inside each c_2 entry and passes them all to Device.createLocaleList. The
 * result is either wrapped and returned, or set as the paint's textLocales.
 */
package app.locale2

import A1.Device
import I0.a_2
import I0.c_2
import J0.e_2

object LocaleListConverter {
    fun toLocaleList(list: c_2): Any {
        // An entry whose a is not an a_2 throws ClassCastException.
        val javaLocales = list.map { (it.a as a_2).a }
        return Device.wrap(Device.createLocaleList(*javaLocales.toTypedArray()))
    }

    fun applyTextLocales(
        paint: e_2,
        list: c_2,
    ) {
        val javaLocales = list.map { (it.a as a_2).a }
        paint.textLocales = Device.createLocaleList(*javaLocales.toTypedArray())
    }
}
