/*
 * Extends FlexibleCallback with a header link click that carries the link and its title.
 */
package com.work.app.ui.mainMatchesFlow.event

import com.work.adminapi.model.media.Link
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

interface MainHeaderEvents : FlexibleCallback {

    fun onHeaderLinkClick(link: Link, title: String)
}
