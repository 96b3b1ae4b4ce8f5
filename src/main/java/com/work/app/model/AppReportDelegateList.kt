/*
 * A mutable ArrayList that starts with a copy of the given reports, in order.
 */
package com.work.app.model

import com.work.app.report.AppReport

class AppReportDelegateList(list: List<AppReport>) : ArrayList<AppReport>() {
    init {
        list.forEach { add(it) }
    }
}
