// Stand-in for HMS SafetyDetect (com.huawei.hms:safetydetect, not served): user detection passes and
// answers a response token for the app id, "<app id>:<one-off id>", which the back-end replacement checks
// in place of Huawei's verification.
package com.huawei.hms.support.api.safetydetect

import android.content.Context
import com.huawei.hmf.tasks.Task
import com.huawei.hms.support.api.entity.safetydetect.UserDetectResponse
import java.util.UUID

object SafetyDetect {

    @JvmStatic
    fun getClient(context: Context) = SafetyDetectClient()

    class SafetyDetectClient internal constructor() {
        fun userDetection(appId: String): Task<UserDetectResponse> =
            Task(UserDetectResponse("$appId:${UUID.randomUUID()}"), null)
    }
}
