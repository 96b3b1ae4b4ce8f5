package com.work.app.uiCoreCompose.components.composeLinkify.impl

import com.work.app.model.navCmd.NavCmd
import com.work.app.other.NavCmdPipeline
import com.work.app.uiCoreCompose.components.composeLinkify.LinkifyContract

class LinkifyContractImpl(
    private val navCmdPipeline: NavCmdPipeline,
) : LinkifyContract {

    override fun execute(navCmd: NavCmd) {
        // Every link command goes to the shared pipeline and is never executed here.
        navCmdPipeline.dispatch(navCmd)
    }

}
