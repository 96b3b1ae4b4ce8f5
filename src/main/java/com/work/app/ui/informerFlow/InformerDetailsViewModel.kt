/*
 * View model for informer details that holds an AppReport and a LinkResolver but defines no
 * behaviour of its own.
 */
package com.work.app.ui.informerFlow

import com.work.app.other.LinkResolver
import com.work.app.report.AppReport
import com.work.app.uiCore.BaseViewModel

class InformerDetailsViewModel(
    private val appReport: AppReport,
    private val linkResolver: LinkResolver,
) : BaseViewModel() {
}
