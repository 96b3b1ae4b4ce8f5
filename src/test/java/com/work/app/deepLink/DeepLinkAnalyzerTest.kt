/*
 * Builds the app's Koin graph with every custom API URL pointed at a fresh BackendStub. It then
 * feeds links to the graph's DeepLinkAnalyzer as if they came from an external source, and checks
 * the NavCmd each one yields, or null for rejected links. The stub and graph are created with each
 * test instance and stopped in tearDown. The payment test shows the answer depends on the user
 * repository's state: after a login, the same link yields a command.
 */
package com.work.app.deepLink

import android.app.Application
import android.net.Uri
import com.work.app.model.AuthCredential
import com.work.app.model.WebContent
import com.work.app.model.navCmd.ChromeTabNavCmd
import com.work.app.model.navCmd.DepositPaymentsNavCmd
import com.work.app.model.navCmd.ExternalLinkNavCmd
import com.work.app.model.navCmd.LineNavCmd
import com.work.app.model.navCmd.LiveMatchesNavCmd
import com.work.app.model.navCmd.MatchNavCmd
import com.work.app.model.navCmd.NavCmd
import com.work.app.model.navCmd.PaymentDeepLinkNavCmd
import com.work.app.model.navCmd.WebGameNavCmd
import com.work.app.model.navCmd.WebViewNavCmd
import com.work.app.model.navCmd.WithdrawalPaymentsNavCmd
import com.work.app.network.LoginApiWrapper
import com.work.app.repository.UserRepository
import com.work.app.repository.UserRepository.SessionStateAction
import com.work.app.startAppKoin
import com.work.stubs.BackendStub
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Deep-link analysis of each direction family by the analyzer the app's Koin graph builds (DeepLinkAnalyzerImpl with its mappers). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkAnalyzerTest {
    private val backend = BackendStub()
    /**
     * startAppKoin stops any graph left started, so each test works on its own graph.
     */
    private val koin = startAppKoin(backend)
    private val analyzer = koin.get<DeepLinkAnalyzer>()
    /**
     * Every link is analyzed as coming from outside the app.
     */
    private val external = DeepLinkAnalyzer.CallFrom.Other(DeepLinkAnalyzer.CallFromSource.EXTERNAL)

    @After
    fun tearDown() {
        stopKoin()
        backend.shutdown()
    }

    private fun open(link: String): NavCmd? = analyzer.analyze(Uri.parse(link), external)

    @Test
    fun matchesLinksOpenTheMatchLineAndLiveFromTheAppSchemeAndTheSiteHosts() {
        // The id reaches the command, whose unique label ends with it.
        assertTrue(open("samplecom://match?id=5001")!!.let { it is MatchNavCmd && it.uniqueLabel.endsWith("id = 5001)") })
        assertTrue(open("https://samplecom.example/line?sportID=3") is LineNavCmd)
        assertTrue(open("https://m.samplecom.example/live/") is LiveMatchesNavCmd)
        // wrapMatchLink builds the same app-scheme link that the first assertion parses.
        assertEquals(analyzer.wrapMatchLink(5001), "samplecom://match?id=5001")
        // a link inside the url parameter is resolved instead
        assertTrue(open("samplecom://fromUrl?url=samplecom://line?sportID=1") is LineNavCmd)
        // A match link without an id, a match link on a foreign host and an unknown direction all
        // give null.
        assertNull(open("samplecom://match"))
        assertNull(open("https://other.example/match?id=5001"))
        assertNull(open("samplecom://noSuchDirection"))
    }

    @Test
    fun linkLinksOpenTheirUrlInsideOrOutsideTheApp() {
        // The url is the rest of the link after "url=", taken as it stands.
        val url = "https://samplecom.example/promo"
        assertEquals(url, ((open("samplecom://webview?url=$url") as WebViewNavCmd).webViewBundle.webContent as WebContent.Url).url)
        assertTrue(open("samplecom://link?url=$url") is ExternalLinkNavCmd)
        assertTrue(open("samplecom://linkInside?url=$url") is ChromeTabNavCmd)
        val nested = "https://samplecom.example/go?url=$url"
        // A url carrying its own query is kept whole, its inner url= included.
        assertEquals(nested, ((open("samplecom://webview?url=$nested") as WebViewNavCmd).webViewBundle.webContent as WebContent.Url).url)
        assertNull(open("samplecom://webview"))
    }

    @Test
    fun paymentLinksChooseTheDirectionAndAPaymentNeedsASignedInUser() = runBlocking {
        assertTrue(open("samplecom://payments?direction=deposit") is DepositPaymentsNavCmd)
        assertTrue(open("samplecom://payments?direction=withdrawal") is WithdrawalPaymentsNavCmd)
        assertNull(open("samplecom://payments?direction=sideways"))
        // With no user signed in, a payment link gives null.
        assertNull(open("samplecom://payment?direction=deposit&id=card"))

        // Logging in and setting the user as actual in the repository makes the same link resolve.
        val user = koin.get<LoginApiWrapper>().login("test-pass-1", AuthCredential.LOGIN("100001"))
        koin.get<UserRepository>().updateUser(user, SessionStateAction.SET_ACTUAL)
        assertTrue(open("samplecom://payment?direction=deposit&id=card") is PaymentDeepLinkNavCmd)
    }

    @Test
    fun webGameLinksNeedAnId() {
        assertTrue(open("samplecom://vsport?id=7") is WebGameNavCmd)
        // Without an id, no web game command is made.
        assertNull(open("samplecom://vsport"))
    }
}
