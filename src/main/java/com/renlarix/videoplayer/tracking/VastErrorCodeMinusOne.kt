/*
 * Maps every VastError to the constant string "-1", ignoring the error's contents.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

object VastErrorCodeMinusOne : (VastError) -> String {
    override fun invoke(error: VastError): String {
        return "-1"
    }
}
