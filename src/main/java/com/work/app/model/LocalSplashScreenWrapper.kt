/*
 * Pairs a splash screen record with its bitmap and current shown count.
 */
package com.work.app.model

import android.graphics.Bitmap

class LocalSplashScreenWrapper(
    val bitmap: Bitmap,
    val screen: LocalSplashScreen,
    val shownCount: Int,
)
