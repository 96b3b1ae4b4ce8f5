// Stand-in for Huawei push's message (com.huawei.hms:push, not served): the data and the
// notification part the app reads.
package com.huawei.hms.push

class RemoteMessage(
    val dataOfMap: Map<String, String>,
    val notification: Notification?,
) {
    class Notification(val title: String?, val body: String?, val link: android.net.Uri?)
}
