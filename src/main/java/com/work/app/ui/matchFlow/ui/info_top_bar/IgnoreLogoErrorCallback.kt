/*
 * Supplies a team-logo error callback that discards both the team and the throwable.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import com.work.app.model.TeamsLogoUI

internal val IgnoreLogoErrorCallback = { _: TeamsLogoUI.Team, _: Throwable ->
    // no op
}
