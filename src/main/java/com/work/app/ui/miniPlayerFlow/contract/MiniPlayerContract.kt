/*
 * Declares the two user actions that the mini player exposes.
 */
package com.work.app.ui.miniPlayerFlow.contract

interface MiniPlayerContract {

    fun expandPlayer()
    fun closePlayer()
}
