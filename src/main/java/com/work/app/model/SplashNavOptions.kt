package com.work.app.model

import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.navOptions

/**
 * Options for leaving the splash: the splash destination is taken off the back stack, so back from
 * the first screen does not return to it.
 */
fun getSplashNavOptionsCompose(): NavOptions = navOptions { configureSplashNavOptions(this) }

fun configureSplashNavOptions(builder: NavOptionsBuilder) {
    builder.popUpTo("splash_destination") { popUpToInclusive(this) }
}

fun popUpToInclusive(builder: PopUpToBuilder) {
    builder.inclusive = true
}
