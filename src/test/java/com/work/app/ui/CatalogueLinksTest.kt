package com.work.app.ui

import com.work.app.StartRunner
import com.work.stubs.BackendStub
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The catalogue screens opened in the running app by their deep links, with the served data. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CatalogueLinksTest {
    private val backend = BackendStub()

    @After
    fun tearDown() = StartRunner.endApp(backend)

    @Test
    fun theLiveLinkShowsTheSportsWithLiveMatches() {
        val texts = StartRunner.startApp(backend, "samplecom://live").texts
        assertTrue(texts.toString(), texts.take(3) == listOf("Live", "Football", "Tennis"))
    }
}
