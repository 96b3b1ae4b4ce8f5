// Stand-in for HMS SafetyDetect (com.huawei.hms:safetydetect, not served). No Huawei services here:
// user detection fails.
package com.huawei.hms.support.api.safetydetect

import android.content.Context
import com.huawei.hmf.tasks.Task
import com.huawei.hms.support.api.entity.safetydetect.UserDetectResponse

object SafetyDetect {

    @JvmStatic
    fun getClient(context: Context) = SafetyDetectClient()

    class SafetyDetectClient internal constructor() {
        fun userDetection(appId: String): Task<UserDetectResponse> =
            Task.failed(IllegalStateException("HMS Core is not available on this device"))
    }
}
