/*
 * Callbacks the links screen sends for opening, creating and editing links and for picking a hint,
 * on top of FlexibleCallback.
 */
package com.work.app.ui.linksFlow

import com.work.app.model.LinkModel
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

interface LinksContract : FlexibleCallback {
    fun onLinkOpened(linkModel: LinkModel)
    fun onCreateLink()
    fun onLinkEdit(link: LinkModel)
    fun onHintSelected(hint: String)
}
