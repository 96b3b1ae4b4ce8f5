/*
 * Declares ShareBetViewStateCreator with no constructor parameters, members or state.
 */
package com.work.app.ui.shareBetFlow

class ShareBetViewStateCreator {}
