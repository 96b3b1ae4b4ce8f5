/*
 * Runs one of many two-argument operations, chosen by a fixed integer index given at construction.
 * Each call casts its two untyped arguments to whatever its branch expects, so callers must pass
 * matching types. The branches bind player surfaces, build a bundle or a string, fold coroutine
 * contexts, create navigation commands and build objects from a Koin scope. The only state is the
 * immutable index; some branches also read the global KoinHelper.
 */
package androidx.media3.ui.compose

import android.net.Uri
import android.view.SurfaceView
import android.view.TextureView
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.core.os.bundleOf
import androidx.media3.common.Player
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.deepLink.DeepLinkParameters
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.KoinHelper
import com.work.app.model.Screen
import com.work.app.model.UpdateType
import com.work.app.model.WebViewBundle
import com.work.app.model.navCmd.EnableProxyNavCmd
import com.work.app.model.navCmd.LiveMatchesNavCmd
import com.work.app.model.navCmd.LoginNavCmd
import com.work.app.model.navCmd.ShareTechInfoDeepLinkNavCmd
import com.work.app.model.navCmd.SportGamesTvNavCmd
import com.work.app.model.navCmd.SupportChatNavCmd
import com.work.app.model.navCmd.UpdateForceNavCmd
import com.work.app.model.navCmd.UpdateResolveLastReleaseNavCmd
import com.work.app.model.navCmd.UpdateResolveReleasesNavCmd
import com.work.app.model.navCmd.VerificationNavCmd
import com.work.app.other.impl.HtmlCacheImpl
import com.work.app.other.impl.UrlTransformerImpl
import com.work.app.report.event.unauthorized.ClickLoginEvent
import com.work.app.report.event.unauthorized.ClickUnauthorizedType
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.JsCheckerRepositoryImpl
import com.work.app.repository.impl.RulesRepositoryImpl
import com.work.app.storage.CommonStorage
import com.work.app.ui.allGamesFlow.mapper.AllGamesContentMapperImpl
import com.work.app.ui.betSettingsFlow.model.BetSettingsViewState
import com.work.app.ui.common.uiMenu.mapper.impl.UIMenuContentMapperDelegateImpl
import com.work.app.ui.registrationCurrencyFlow.mapper.RegistrationCurrenciesContentMapperImpl
import com.work.app.ui.rulesFlow.RulesViewModel
import com.work.app.ui.splashFlow.impl.SplashDelegateContractImpl
import com.work.app.ui.webGamesFlow.impl.WebGamesContentMapperImpl
import com.work.app.uiCoreCompose.components.betSettings.BetSettingsState
import io.ktor.http.HttpMethod
import kotlin.coroutines.CoroutineContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.LinkedList

/**
 * Any index not listed, including negatives, falls to the else branch, which builds a new
 * UIMenuContentMapperDelegateImpl instead of resolving it from a scope as case 28 does.
 */
class SwitchingFunction2(val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The casts are unchecked, so an argument of the wrong type throws ClassCastException instead
     * of returning null; several branches ignore one or both arguments.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        // Cases 0-3 are PlayerSurface's Player function references, in its order.
        0 -> (p1 as Player).setVideoSurfaceView(p2 as SurfaceView)
        1 -> (p1 as Player).clearVideoSurfaceView(p2 as SurfaceView)
        2 -> (p1 as Player).setVideoTextureView(p2 as TextureView)
        3 -> (p1 as Player).clearVideoTextureView(p2 as TextureView)
        4 -> {
            // Case 4 ignores p1; Offset(12f, 40f) gives a bundle with offset_x = 12.0 and offset_y
            // = 40.0, stored as Floats.
            val offset = p2 as Offset
            bundleOf("offset_x" to offset.x, "offset_y" to offset.y)
        }
        5 -> Unit
        // An index outside the sequence throws instead of returning null.
        6 -> (p1 as CharSequence)[p2 as Int]
        // Reads one character of the method name, so GET with index 1 gives 'E'.
        7 -> (p1 as HttpMethod).value[p2 as Int]
        8 -> BetSettingsViewState(p1 as BetSettingsState, p2 as Boolean)
        9 -> Modifier
        10 -> {
            val acc = p1 as String
            val element = p2 as CoroutineContext.Element
            // With an empty accumulator the element is written without a separator, so folding
            // elements A then B from "" gives "A", then "A, B".
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        }
        // Adding a single element folds it in once, keeping the interceptor last.
        11 -> (p1 as CoroutineContext) + (p2 as CoroutineContext.Element)
        // Cases 12 to 14, 17, 19 to 21 and 23 to 26 ignore both arguments and build a new object
        // on every call.
        12 -> UpdateResolveReleasesNavCmd()
        13 -> UpdateResolveLastReleaseNavCmd()
        14 -> SupportChatNavCmd()
        // Latest and null give null, meaning no navigation; the other three types all give
        // UpdateForceNavCmd with the same updateBy and description text.
        15 -> when (val updateType = KoinHelper.updateRepository.updateType) {
                is UpdateType.Latest -> null
                is UpdateType.Recommended -> UpdateForceNavCmd(updateType.updateBy, descriptionText = updateType.descriptionText)
                is UpdateType.Silent -> UpdateForceNavCmd(updateType.updateBy, descriptionText = updateType.descriptionText)
                is UpdateType.Force -> UpdateForceNavCmd(updateType.updateBy, descriptionText = updateType.descriptionText)
            null -> null
        }
        16 -> {
            val appReport = KoinHelper.appReport
            // The origin of the deep link picks the report type; the event is logged before
            // LoginNavCmd is returned, so each call logs once.
            val type = when (p2 as DeepLinkAnalyzer.CallFrom) {
                is DeepLinkAnalyzer.CallFrom.Push -> ClickUnauthorizedType.DEEPLINK_PUSH
                is DeepLinkAnalyzer.CallFrom.Other -> ClickUnauthorizedType.DEEPLINK_OTHER
                is DeepLinkAnalyzer.CallFrom.WebView -> ClickUnauthorizedType.DEEPLINK_WEB_VIEW
            }
            appReport.logEvent(ClickLoginEvent(type, Screen.DEEPLINK))
            LoginNavCmd()
        }
        17 -> ShareTechInfoDeepLinkNavCmd()
        18 -> {
            val uri = p1 as Uri
            // Query split into a multimap of parameter name to its values.
            val parameters: Map<String, List<String?>> = try {
                val query = uri.query
                if (query != null) {
                    val result = LinkedHashMap<String, MutableList<String?>>()
                    // A part with no "=" or with "=" first has no name and is dropped, so
                    // "a=1&a=&=x&b" gives only a -> ["1", null].
                    for (part in Regex("&").split(query)) {
                        val index = part.indexOf("=")
                        if (index > 0) {
                            val name = part.substring(0, index)
                            // A repeated name adds to the same list in order of appearance, and
                            // the LinkedHashMap keeps names in the order they were first seen.
                            if (!result.containsKey(name)) {
                                result[name] = LinkedList()
                            }
                            val value = if (index > 0) {
                                // Everything after the first "=" is kept, so "u=a=b" gives "a=b";
                                // an empty value is stored as null.
                                if (part.length > index + 1) part.substring(index + 1) else null
                            } else {
                                null
                            }
                            result[name]?.add(value)
                        }
                    }
                    result
                } else {
                    emptyMap()
                }
            } catch (e: Throwable) {
                emptyMap()
            }
            // Only the first value of the url item counts; a missing key or a null first value, as
            // from "u=", makes the branch return null.
            parameters[DeepLinkParameters.urlItem.key]?.getOrNull(0)?.let { EnableProxyNavCmd(it, Screen.DEEPLINK) }
        }
        19 -> LiveMatchesNavCmd()
        20 -> SportGamesTvNavCmd("nft-aviatrix")
        21 -> VerificationNavCmd()
        // A single informer fills the row's width; with more, each takes 90% (as InformersItemContent).
        22 -> with(p1 as LazyItemScope) { Modifier.fillParentMaxWidth(if ((p2 as Int) == 1) 1.0f else 0.9f) }
        23 -> SplashDelegateContractImpl()
        24 -> {
            val scope = p1 as Scope
            val holder = p2 as ParametersHolder
            // The parameters are read by position, so callers must pass the bundle first and the
            // url second.
            val bundle = holder.elementAt<WebViewBundle>(0, WebViewBundle::class)
            val url = holder.elementAt<String>(1, String::class)
            val htmlCache = scope.get<HtmlCacheImpl>()
            val storage = scope.get<CommonStorage>()
            val userRepository = scope.get<UserRepository>()
            val urlTransformer = scope.get<UrlTransformerImpl>()
            val rulesRepository = scope.get<RulesRepositoryImpl>()
            val jsCheckerRepository = scope.get<JsCheckerRepositoryImpl>()
            // The constructor order differs from the order of resolution, placing bundle and url
            // between the scoped dependencies.
            RulesViewModel(htmlCache, storage, bundle, userRepository, urlTransformer, jsCheckerRepository, url, rulesRepository)
        }
        25 -> RegistrationCurrenciesContentMapperImpl()
        26 -> AllGamesContentMapperImpl()
        27 -> {
            // The concrete NetworkErrorMessageHandler is resolved but handed over as the
            // ErrorMessageHandler interface.
            val handler: ErrorMessageHandler = (p1 as Scope).get<NetworkErrorMessageHandler>()
            WebGamesContentMapperImpl(handler)
        }
        28 -> (p1 as Scope).get<UIMenuContentMapperDelegateImpl>()
        else -> UIMenuContentMapperDelegateImpl()
    }
}
