/*
 * Base for events whose own parameter map is fixed empty and cannot be overridden.
 */
package com.work.app.report.event

import java.io.Serializable

abstract class BaseClickHouseEvent : BaseEvent() {

    final override val eventParameters: Map<String, Serializable?>
        get() = emptyMap()
}
