/*
 * Class that takes a ShareMatchDelegateImpl in its constructor and keeps it private.
 */
package com.work.app.ui.matchFlow.viewStates

import com.work.app.other.ShareMatchDelegateImpl

class MatchToolbarViewStateCreator(
    private val shareMatchDelegate: ShareMatchDelegateImpl
)
