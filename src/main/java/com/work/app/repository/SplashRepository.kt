/*
 * Returns the stored splash screen wrapper, or null, and clears it.
 */
package com.work.app.repository

import com.work.app.model.LocalSplashScreenWrapper

interface SplashRepository {

    fun getSplashScreen(): LocalSplashScreenWrapper?

    fun clearSplashScreen()
}
