/*
 * Maps every VastError to the constant string "0", never reading the error passed in.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

object VastErrorCodeZero : (VastError) -> String {
    override fun invoke(error: VastError): String {
        return "0"
    }
}
