package com.work.app

import com.work.stubs.BackendStub
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The start: the app runs from its launcher past the splash to the main screen with the server's data. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    private val backend = BackendStub()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun startsToTheMainScreenWithTheServedMatches() {
        val texts = StartRunner.startApp(backend, null).texts
        assertTrue(texts.toString(), texts.any { "North FC" in it })
    }
}
