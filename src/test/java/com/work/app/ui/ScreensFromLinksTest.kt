package com.work.app.ui

import com.work.app.StartRunner
import com.work.stubs.BackendStub
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Issue 10's screens that their deep links open in the running app (StartRunner): the casino lobby (job 40). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreensFromLinksTest {
    private val backend = BackendStub()

    @After
    fun tearDown() = StartRunner.endApp(backend)

    @Test
    fun theCasinoAsksASignedOutUserToSignIn() {
        val texts = StartRunner.startApp(backend, "samplecom://casino").texts
        assertTrue(texts.toString(), texts.take(4) == listOf("Need authorization", "Enter", "Short registration", "Casino"))
    }
}
