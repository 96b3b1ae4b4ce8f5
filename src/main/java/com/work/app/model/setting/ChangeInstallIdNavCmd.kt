/*
 * Clears the common storage cache, then re-runs API scope initialisation, in that order.
 */
package com.work.app.model.setting

import android.app.Activity

import com.work.app.model.KoinHelper

class ChangeInstallIdNavCmd(): SNavCmd() {
    override val uniqueLabel = "Change install ID"

    override fun execute(activity: Activity?) {
        KoinHelper.commonStorage.clearCache()
        KoinHelper.apiScope.initAll()
    }
}
