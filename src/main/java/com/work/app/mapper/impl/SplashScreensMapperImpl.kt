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

        // The file name is id_urlHash_startsAt_endsIn_maxShownCount, as generateFileName writes
        // it. Any missing or non-numeric field returns null, and parts after index 4 are ignored.
        return LocalSplashScreen(
            id = nameParts.getOrNull(0)
                ?: return null,
            file = file,
            endsIn = nameParts.getOrNull(3)?.toLongOrNull()
                ?: return null,
            startsAt = nameParts.getOrNull(2)?.toLongOrNull()
                ?: return null,
            urlHashCode = nameParts.getOrNull(1)
                ?: return null,
            maxShownCount = nameParts.getOrNull(4)?.toIntOrNull()
                ?: return null,
        )
    }

}
