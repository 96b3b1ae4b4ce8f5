package com.work.app.ui

import com.olimp.app.R
import com.work.app.StartRunner
import com.work.app.model.AuthCredential
import com.work.app.model.navCmd.ChangePasswordNavCmd
import com.work.app.network.LoginApiWrapper
import com.work.app.other.MainNavCmdPipeline
import com.work.app.repository.UserRepository
import com.work.app.repository.UserRepository.SessionStateAction
import com.work.stubs.BackendStub
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The change-password screen, opened in the running app (StartRunner's start) the way its menu item opens it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChangePasswordScreenTest {
    private val backend = BackendStub()

    @After
    fun tearDown() = StartRunner.endApp(backend)

    @Test
    fun aSignedInUserOpensTheChangePasswordScreen() {
        val screen = StartRunner.startApp(backend, null, settleMillis = 3_000)
        val koin = GlobalContext.get()
        runBlocking {
            koin.get<UserRepository>().updateUser(koin.get<LoginApiWrapper>().login("test-pass-1", AuthCredential.LOGIN("100001")), SessionStateAction.SET_ACTUAL)
        }
        koin.get<MainNavCmdPipeline>().dispatch(ChangePasswordNavCmd())
        StartRunner.settle(3_000)
        val texts = StartRunner.screenOf(screen.activity).texts
        assertTrue(texts.toString(), screen.activity.getString(R.string.create_password) in texts)
    }
}
