/*
 * Checks that SplashScreensMapperImpl turns a file back into a LocalSplashScreen. A file named by
 * generateFileName from a server SplashScreen maps to the matching local value. A file whose name
 * has another layout maps to null. The TemporaryFolder rule gives each test real, fresh files.
 */
package com.work.app.mapper

import com.work.adminapi.model.SplashScreen
import com.work.app.mapper.impl.SplashScreensMapperImpl
import com.work.app.model.LocalSplashScreen
import com.work.app.model.generateFileName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** A splash screen stored under its generated file name reads back with its own window and limit. */
class SplashScreensMapperTest {
    private val mapper = SplashScreensMapperImpl()

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun storedFileNameReadsBackAsTheServerSplashScreen() {
        val screen = SplashScreen("42", "https://cdn.test/s.png", endsIn = 2_000L, startsAt = 1_000L, extension = "png", maxShownCount = 3)
        val file = folder.newFile(screen.generateFileName())
        // The URL is kept only as the text of its hash code, and mapSplashScreen gets nothing but
        // the file, so every field here has to come from the name alone.
        val expected = LocalSplashScreen("42", file, 2_000L, 1_000L, "https://cdn.test/s.png".hashCode().toString(), 3)
        assertEquals(expected, mapper.mapSplashScreen(file))
        // A hand-made name with its parts in another order must give null, not a screen read from
        // only some of its parts.
        assertNull(mapper.mapSplashScreen(folder.newFile("42_1_start_2000_3.png")))
    }
}
