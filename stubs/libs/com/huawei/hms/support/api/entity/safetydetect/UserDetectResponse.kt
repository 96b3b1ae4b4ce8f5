// Stand-in for HMS SafetyDetect's user detection result (com.huawei.hms:safetydetect, not served).
package com.huawei.hms.support.api.entity.safetydetect

class UserDetectResponse(val responseToken: String?)
