package com.work.app

import com.work.stubs.BackendStub
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A test of the running app (StartRunner.startApp) against the back end on loopback; the app ends after each test. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppStartTest {
    protected val backend = BackendStub()

    @After
    fun tearDown() = StartRunner.endApp(backend)
}
