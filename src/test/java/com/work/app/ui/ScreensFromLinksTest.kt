package com.work.app.ui

import android.app.DownloadManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonParser
import com.olimp.app.R
import com.work.app.AppStartTest
import com.work.app.StartRunner
import com.work.app.model.livechat.LCChat
import com.work.app.model.livechat.LCMessageState
import com.work.app.model.livechat.LCMessageType
import com.work.app.model.navCmd.AboutVersionNavCmd
import com.work.app.model.navCmd.SupportChatNavCmd
import com.work.app.network.provider.LivechatTokenStorageImpl
import com.work.app.other.MainNavCmdPipeline
import com.work.app.ui.livechatFlow.LivechatActivity
import com.work.app.ui.livechatFlow.LivechatFragment
import com.work.app.ui.storiesFlow.StoriesComponentController
import java.io.File
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDownloadManager

/**
 * Screens in the running app (StartRunner), opened by their deep links or by the nav commands that
 * the app's items send: the casino lobby, settings, stories, about version, the app update
 * and the native live chat for user 100001, which the support command opens after it fetched the
 * chat token from the admin API: LivechatActivity's socket (following the live chat API's custom URL) logs in to
 * the back end's RTM WebSocket on loopback and starts a chat.
 */
class ScreensFromLinksTest : AppStartTest() {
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
        awaitThat { fragment.viewModel.currentState.chat.let { it.activation == LCChat.Activation.ACTIVATED && it.thread.active } }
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
        // The server's time of it (microseconds after the point) is the time it was sent.
        assertTrue(sent.toString(), abs(sent.serverDate.dateAndTime - sent.localDate.dateAndTime) < 2_000)
        // Listed once, on screen: the message list is laid out with room for it.
        awaitThat { StartRunner.textsOf(chat.requireActivity().window.decorView).count { it == "Hello" } == 1 }
        assertEquals("", chat.binding!!.messageEditText.text.toString())
    }

    @Test
    fun aRefusedTokenIsRefreshedOnceAndTheChatStillStarts() {
        lateinit var tokens: LivechatTokenStorageImpl
        openChat { tokens = GlobalContext.get().get(); tokens.saveToken("expired") }
        assertNotEquals("Bearer expired", tokens.getToken())
    }

    @Test
    fun theSettingsShowAGuestTheGeneralAndGameSettings() {
        val texts = StartRunner.startApp(backend, "samplecom://settings").texts
        assertTrue(texts.toString(), texts.take(4) == listOf("Guest", "Err not authorized", "Enter", "Registration"))
        assertTrue(texts.toString(), texts.containsAll(listOf("Language selection", "Appearance", "Proxy", "Bet")))
    }

    @Test
    @OptIn(KoinInternalApi::class)
    fun aStoriesLinkOpensTheServedStoryAndBackClosesIt() {
        val activity = StartRunner.startApp(backend, "samplecom://stories?ids=s1").activity as ComponentActivity
        val stories = activity.getKoinScope().get<StoriesComponentController>().selectedStoryId
        val shown = stories.value?.allStories?.initialStories
        assertEquals("Spring offers", shown?.name)
        assertEquals(listOf("s1-1"), shown?.elements?.map { it.source.id })

        activity.onBackPressedDispatcher.onBackPressed()
        StartRunner.settle(1_000)
        assertNull(stories.value)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theVersionItemOpensAboutVersion() {
        val activity = StartRunner.startApp(backend, null, settleMillis = 3_000).activity
        GlobalContext.get().get<MainNavCmdPipeline>().dispatch(AboutVersionNavCmd(url = backend.baseUrl().resolve("about.html").toString(), sendUpdateSeen = false))
        val about = listOf(activity.getString(R.string.about_application), activity.getString(R.string.version_label, "248.0"))
        val texts = settled({ it.containsAll(about) }) { StartRunner.screenOf(activity).texts }
        assertTrue(texts.toString(), texts.containsAll(about))
    }

    /** Taps the node of [root]'s composition that shows [text] and takes clicks. */
    private fun tap(root: View, text: String) {
        fun find(v: View): ViewRootForTest? =
            v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        fun SemanticsNode.target(): SemanticsNode? =
            if (SemanticsActions.OnClick in config && config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) this
            else children.firstNotNullOfOrNull { it.target() }
        find(root)!!.semanticsOwner.rootSemanticsNode.target()!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    @Config(shadows = [PendingDownloads::class])
    fun theUpdatePromptDownloadsTheCheckedApkAndInstallsIt() {
        backend.data.getAsJsonObject("settings").add("VersionSettings", JsonParser.parseString(
            """{"recommended_app_version_code": 2000, "latest_app_version_code": 2000, "latest_app_version_name": "249.0",
               "is_apk_update": true, "download_link": "{{base}}apk/olimp.apk", "description": {"en": "Faster odds"}}"""))
        val screen = StartRunner.startApp(backend, null, settleMillis = 3_000)
        // The check's prompt: the description and its Update button, which starts the download.
        val prompt = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(StartRunner.textsOf(prompt).toString(), StartRunner.textsOf(prompt).containsAll(listOf("Faster odds", "Update")))
        tap(prompt, "Update")
        val downloads = shadowOf(screen.activity.getSystemService(DownloadManager::class.java))
        awaitThat { downloads.requestCount == 1 }
        val request = shadowOf(downloads.getRequest(0))
        assertEquals(backend.baseUrl().resolve("apk/olimp.apk").toString(), request.uri.toString())

        // The download manager writes the file and reports it done: the app asks the system to install it.
        File(request.destination.path!!).writeText("apk")
        request.status = DownloadManager.STATUS_SUCCESSFUL
        var install: Intent? = null
        awaitThat {
            StartRunner.settle(200)
            install = generateSequence { shadowOf(screen.activity.application).nextStartedActivity }.lastOrNull { it.action == Intent.ACTION_VIEW } ?: install
            install != null
        }
        assertEquals("com.example.app.provider", install?.data?.authority)
    }
}

/** The download manager as a device has it: a request it takes is pending at once (Robolectric's leaves status 0, an error). */
@Implements(DownloadManager::class)
class PendingDownloads : ShadowDownloadManager() {
    @Implementation
    public override fun enqueue(request: DownloadManager.Request): Long =
        super.enqueue(request).also { shadowOf(request).status = DownloadManager.STATUS_PENDING }
}
