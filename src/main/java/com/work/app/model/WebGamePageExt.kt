/*
 * Maps each WebGamePage to a TextWrapper built from its string resource; the when has no else
 * branch, so any new page value needs a title branch before this compiles.
 */
package com.work.app.model

import com.olimp.app.R
import com.work.api.model.WebGamePage
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper

val WebGamePage.title: TextWrapper
    get() = when (this) {
        WebGamePage.V_SPORTS -> R.string.vsports.toTextWrapper()
        WebGamePage.FAST_GAMES -> R.string.fast_games.toTextWrapper()
    }
