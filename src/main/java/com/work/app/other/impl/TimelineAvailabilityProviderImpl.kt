/*
 * Reports whether the timeline is available by checking the remote timeline settings against the
 * current check params. Both values are read again on every access, so a change to either one
 * takes effect on the next read.
 */
package com.work.app.other.impl

import com.work.app.other.ACCheckParamsProvider
import com.work.app.other.TimelineAvailabilityProvider
import com.work.app.remote.RemoteSettingsGetter

class TimelineAvailabilityProviderImpl(
    private val remoteSettingsGetter: RemoteSettingsGetter,
    private val acCheckParamsProvider: ACCheckParamsProvider
) : TimelineAvailabilityProvider {

    override val isAvailable: Boolean
        get() {
            return remoteSettingsGetter.infoSettingsState.value.timelineSettings.isAvailable(
                params = acCheckParamsProvider.checkParams
            )
        }

}
