/*
 * Holds the nullable AppsFlyer campaign and id, both readable and writable.
 */
package com.work.app.storage

interface AppsFlyerStorage {
    var campaign: String?
    var appsFlyerId: String?
}
