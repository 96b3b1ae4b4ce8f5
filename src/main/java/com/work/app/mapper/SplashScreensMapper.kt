/*
 * Declares turning a local file into a splash screen, or null.
 */
package com.work.app.mapper

import com.work.app.model.LocalSplashScreen
import java.io.File

interface SplashScreensMapper {
    fun mapSplashScreen(
        file: File,
    ): LocalSplashScreen?
}
