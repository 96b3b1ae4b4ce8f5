package com.work.app.ui

import android.content.Intent
import com.olimp.app.R
import com.work.app.StartRunner
import com.work.app.model.livechat.LCChat
import com.work.app.model.livechat.LCMessageState
import com.work.app.model.livechat.LCMessageType
import com.work.app.model.navCmd.SupportChatNavCmd
import com.work.app.network.provider.LivechatTokenStorageImpl
import com.work.app.other.MainNavCmdPipeline
import com.work.app.ui.livechatFlow.LivechatActivity
import com.work.app.ui.livechatFlow.LivechatFragment
import com.work.app.ui.livechatFlow.item.LCMessageTextCustomerItem
import com.work.stubs.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Issue 10's screens in the running app (StartRunner): the casino lobby (job 40) that its deep link opens;
 * the native live chat (job 41) for user 100001, which the support command opens after it fetched the chat
 * token from the admin API: LivechatActivity's socket (following the live chat API's custom URL) logs in to
 * the back end's RTM WebSocket on loopback and starts a chat.
 */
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

    /** Signs in on the main screen ([before] runs then), asks for support and opens the chat it starts, once active. */
    private fun openChat(before: () -> Unit = {}): LivechatFragment {
        val main = StartRunner.startApp(backend, null, settleMillis = 3_000).activity
        signIn(GlobalContext.get())
        before()
        StartRunner.settle(300)
        GlobalContext.get().get<MainNavCmdPipeline>().dispatch(SupportChatNavCmd())
        var started: Intent? = null
        awaitThat { started = generateSequence { shadowOf(main).nextStartedActivity }.lastOrNull { it.component?.className == LivechatActivity::class.java.name }; started != null }
        val activity = Robolectric.buildActivity(LivechatActivity::class.java, started).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as LivechatFragment
        awaitThat(10_000) { fragment.viewModel.currentState.chat.let { it.activation == LCChat.Activation.ACTIVATED && it.thread.active } }
        return fragment
    }

    @Test
    fun aMessageTypedAndSentComesBackFromTheServerOnceAndIsListed() {
        val chat = openChat()
        chat.binding!!.messageEditText.setText("Hello")
        awaitThat { chat.binding!!.sendImageView.isEnabled }
        chat.binding!!.sendImageView.performClick()
        // The server's echo carries the send's request id: it replaces the local copy, which gets the server's id.
        val state = chat.viewModel.currentState
        awaitThat { state.messages.singleOrNull()?.serverId?.isNotEmpty() == true }
        val sent = state.messages.single()
        assertEquals(LCMessageType.Message("Hello") to LCMessageState.DELIVERED_NOT_READ, sent.type to sent.state)
        awaitThat { chat.viewModel.chatItemsView.value.orEmpty().filterIsInstance<LCMessageTextCustomerItem>().map { it.message } == listOf(sent) }
        assertEquals("", chat.binding!!.messageEditText.text.toString())
    }

    @Test
    fun aRefusedTokenIsRefreshedOnceAndTheChatStillStarts() {
        lateinit var tokens: LivechatTokenStorageImpl
        openChat { tokens = GlobalContext.get().get(); tokens.saveToken("expired") }
        assertNotEquals("Bearer expired", tokens.getToken())
    }
}
