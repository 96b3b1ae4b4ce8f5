/*
 * Wraps a plain lambda as a LinkifyContract and keeps that object across recompositions.
 */
@file:JvmName("LinkifyContractKt")

package com.work.app.uiCoreCompose.components.composeLinkify

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.work.app.model.navCmd.NavCmd

@Composable
fun rememberLinkifyContract(executeNavCmd: (NavCmd) -> Unit): LinkifyContract {
    // remember has no keys, so the object built on first composition keeps calling the first
    // executeNavCmd it captured; lambdas passed later are not used.
    return remember {
        object : LinkifyContract {
            override fun execute(navCmd: NavCmd) {
                executeNavCmd(navCmd)
            }
        }
    }
}
