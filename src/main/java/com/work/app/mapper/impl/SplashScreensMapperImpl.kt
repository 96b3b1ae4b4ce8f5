package com.work.app.mapper.impl

import com.work.app.mapper.SplashScreensMapper
import com.work.app.model.LocalSplashScreen
import java.io.File

class SplashScreensMapperImpl : SplashScreensMapper {

    override fun mapSplashScreen(file: File): LocalSplashScreen? {
        if (!file.exists()) return null

        val nameAndExt = file.name

        // Only the text before the first dot is used.
        val partsWithoutExt = nameAndExt.split(".")

        val nameWithoutExt = partsWithoutExt.firstOrNull()
            ?: return null

        // The file name holds the splash screen fields separated by "_"
        val nameParts = nameWithoutExt.split("_")

        // The expected file name is name_orientation_timeEnd_timeStart_duration: index 2 is the
        // end and index 3 is the start. Any missing or non-numeric field returns null, and parts
        // after index 4 are ignored.
        return LocalSplashScreen(
            name = nameParts.getOrNull(0)
                ?: return null,
            file = file,
            timeStart = nameParts.getOrNull(3)?.toLongOrNull()
                ?: return null,
            timeEnd = nameParts.getOrNull(2)?.toLongOrNull()
                ?: return null,
            orientation = nameParts.getOrNull(1)
                ?: return null,
            duration = nameParts.getOrNull(4)?.toIntOrNull()
                ?: return null,
        )
    }

}
