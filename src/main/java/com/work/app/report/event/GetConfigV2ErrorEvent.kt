/*
 * Reports a failed config v2 load with the caller's origin, the exception's simple class name and
 * a description of the throwable.
 */
package com.work.app.report.event

import com.work.networkext.utils.describeThrowable

import java.io.Serializable

class GetConfigV2ErrorEvent(
    val from: String?,
    val throwable: Throwable,
) : BaseEvent() {
    override val name: String = "get_config_v2_error"

    /**
     * Values are nullable because the origin may be absent.
     */
    override val eventParameters: Map<String, Serializable?>
        get() = mapOf(
            "from" to from,
            "type" to throwable::class.java.simpleName,
            "message" to throwable.describeThrowable(),
        )
}
