/*
 * A callback with one no-argument method for a configure-sports click.
 */
package com.work.app.ui.common.event

interface ConfigureSportsClick {
    fun onConfigureClick()
}
