/*
 * Packs many unrelated callbacks into one Function1: the constructor stores three untyped slots
 * (owner, config, context) and an integer kind, and invoke casts p1 and those slots to whatever
 * types the branch for that kind expects. Some branches build auth child components from a
 * KoinComponentFactory. Others build API request objects stamped with a device id and the current
 * time, drive WebView loading from Compose state, register lifecycle observers, fill UI builders,
 * or resolve outgoing HTTP header values. Callers must pair each kind with matching slot types,
 * because a mismatch only fails as a ClassCastException when invoke runs, not at construction.
 */
package app.auth.factory

import android.os.Bundle
import android.webkit.WebView
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.platform.WindowInfo
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import com.arkivanov.decompose.ComponentContext
import com.work.api.impl.EmailApiImpl
import com.work.api.impl.LoginApiImpl
import com.work.api.impl.Recovery2ApiImpl
import com.work.api.impl.SmsAuthApiImpl
import com.work.api.impl.SpecialOffersApiImpl
import com.work.api.impl.UserActionsApiImpl
import com.work.api.impl.UserApiImpl
import com.work.api.model.CaptchaBundle
import com.work.api.model.CashOutIntent
import com.work.api.model.DeviceToken
import com.work.api.model.RecoveryBirthday
import com.work.api.model.Session
import com.work.api.model.SpecialOffer
import com.work.api.model.asRequestString
import com.work.api.request.ChangePasswordRequest
import com.work.api.request.DeviceTokenRequest
import com.work.api.request.LoginRequest
import com.work.api.request.PlaceSpecialOfferRequest
import com.work.api.request.RecoveryContinueViaBirthdayRequest
import com.work.api.request.RecoveryContinueViaCaptchaRequest
import com.work.api.request.SendCodeRequest
import com.work.api.request.SetEmailRequest
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.handler.impl.RegistrationErrorMessageHandler
import com.work.app.model.Action
import com.work.app.model.KoinHelper
import com.work.app.model.WebState
import com.work.app.model.betCurrency
import com.work.app.model.navCmd.CleanNetworkInstancesNavCmd
import com.work.app.model.textWrapper.MultiTextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.other.LinkResolver
import com.work.app.other.impl.EventsImpl
import com.work.app.other.resolveContextString
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.repository.RecoveryRepository
import com.work.app.repository.impl.LoginRepositoryImpl
import com.work.app.repository.impl.RegistrationRepositoryImpl
import com.work.app.storage.impl.LastLoginStorageImpl
import com.work.app.storage.impl.LoginStorageImpl
import com.work.app.ui.authorization.components.currencies_dialog.CurrencyItem
import com.work.app.ui.authorization.flows.recovery.CheckCodeHandler
import com.work.app.ui.authorization.flows.recovery.CheckPhoneAction
import com.work.app.ui.authorization.flows.recovery.RealRecoveryFlowComponent
import com.work.app.ui.authorization.flows.recovery.password.RealNewPasswordComponent
import com.work.app.ui.authorization.flows.recovery.verification.RealVerificationRecoveryComponent
import com.work.app.ui.authorization.flows.sign_up.RealSignUpFlowComponent
import com.work.app.ui.authorization.flows.sign_up.password.RealPasswordSignUpComponent
import com.work.app.ui.authorization.flows.sign_up.verification.RealVerificationSignUpSignUpComponent
import com.work.app.ui.authorization.shared_components.phone_dialog.PhoneCodeItem
import com.work.app.ui.authorization.utils.KoinComponentFactory
import com.work.app.ui.historyFlow.impl.AbstractHistoryViewModel
import com.work.app.ui.miniPlayerFlow.model.MiniPlayerUiState
import com.work.app.ui.resultsFlow.model.ContentUiState
import com.work.app.ui.wgFlow.model.WGContent
import com.work.app.ui.wgFlow.model.WGViewState
import com.work.app.uiCore.widget.errorView.toAction
import com.work.app.uiCore.widget.errorView.toActionList
import com.work.app.uiCore.wv.WebViewBlockCover
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.betting.coefficients.model.CoefficientChangedEffect
import com.work.app.uiCoreCompose.components.betting.coefficients.model.CoefficientChangedEffectUiState
import com.work.app.uiCoreCompose.components.error.util.ErrorUiStateBuilder
import com.work.app.uiCoreCompose.components.lottie.impl.WarningLottieProvider
import com.work.app.uiCoreCompose.utils.lerpWithOffset
import com.work.app.uiCoreCompose.webView.BaseComposeWebViewModel
import com.work.app.util.applySentryLink
import com.work.app.util.normalizeUri
import com.work.app.util.replaceCurrency
import com.work.networkext.utils.addRequestIdHeader
import com.work.videosapi.impl.VideosApiImpl
import com.work.videosapi.model.MatchVideoInfo
import com.work.videosapi.model.MatchVideoUIFormat
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.content.OutgoingContent
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.collections.immutable.ImmutableList
import org.json.JSONArray
import org.koin.core.component.get
import ru.jalladex.sigma.SigmaUserPropertiesSetter
import app.lambda.misc.SwitchFunction1
import app.match.MultiCaseLambda
import app.lifecycle.LifecycleEffectObserver

/**
 * A single [Function1] that holds several unrelated lambdas; [kind] selects which one runs.
 */
class ComponentLambda(
    val owner: Any?,
    val config: Any?,
    val context: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Puts the component in owner and the verification config in config, which is the reverse of
     * the parameter order. Kind 1 casts them that way, so swapping the slots here would break that
     * branch.
     */
    constructor(
        verificationConfig: RealSignUpFlowComponent.ChildConfig.VerificationConfig,
        component: RealSignUpFlowComponent,
        componentContext: ComponentContext,
    ) : this(component, verificationConfig, componentContext, 1)

    /**
     * Kind 29 has no case of its own in invoke, so objects built here always reach the else
     * branch. That branch expects the content in owner, the single-value lookup in config and the
     * list lookup in context.
     */
    constructor(
        content: OutgoingContent,
        userAgent: (String) -> String?,
        headerValues: (String) -> List<String>?,
    ) : this(content, userAgent, headerValues, 29)

    /**
     * Each branch returns its own result: a component, a request, a view, a nullable entry, a
     * header string, or Unit for side-effect-only branches. The timestamps in request branches are
     * read when invoke runs, not when the lambda is constructed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        2 -> run {
            val view = p1 as WebView
            val model = owner as BaseComposeWebViewModel
            // A null webState leaves the view untouched; the branch still returns Unit.
            val newState = model.webState.value
            if (newState != null) {
                val state = context as MutableState<WebState?>
                // Uses identity (!==) rather than equality, so recomposing with the same state
                // instance does nothing, while a new but equal instance still triggers a reload.
                // The tracked state is updated before loading so that a reentrant call sees the
                // new value.
                if (state.value !== newState) {
                    state.value = newState
                    val restrictions = model.urlRestrictions()
                    val cover = config as WebViewBlockCover
                    // Collects [pattern, selectors] pairs and skips any restriction whose
                    // selectors or regex pattern is blank. For example, restrictions ("pay", ".a,
                    // .b") and ("x", " ") give the single entry [["pay",".a, .b"]]. That array's
                    // string form is pasted directly into the script as a JavaScript array
                    // literal.
                    val rules = JSONArray()
                    restrictions
                        .filter { it.selectors.isNotBlank() && it.urlRegex.pattern.isNotBlank() }
                        .forEach { rules.put(JSONArray().put(it.urlRegex.pattern).put(it.selectors)) }
                    // Covers the selectors of every rule whose pattern matches the page with a spinner.
                    val script = if (rules.length() == 0) {
                        // With no usable rules there is no script. The comparison below then
                        // removes any previously registered script without adding a new one.
                        null
                    } else {
                        ("\n            (function () {\n              if (document.getElementById('_q7c')) { return; }\n              var href = location.href, css = '';\n              "
                            + rules
                            + ".forEach(function (rule) {\n                var re;\n                try { re = new RegExp(rule[0]); } catch (e) { return; }\n                if (!re.test(href)) { return; }\n                String(rule[1]).replace(/[{}]/g, '').split(',').forEach(function (sel) {\n                  sel = sel.trim();\n                  if (!sel) { return; }\n                  css += sel + '{position:relative!important;min-height:120px!important}' +\n                    sel + '>*{visibility:hidden!important}' +\n                    sel + '::after{content:\"\";position:absolute;left:50%;top:50%;width:36px;height:36px;' +\n                    'margin:-18px 0 0 -18px;border:3px solid #1e4aa8;border-right-color:transparent;' +\n                    'border-radius:50%;animation:_q7s .8s linear infinite}';\n                });\n              });\n              if (!css) { return; }\n              var style = document.createElement('style');\n              style.id = '_q7c';\n              style.textContent = css + '@keyframes _q7s{to{transform:rotate(360deg)}}';\n              (document.head || document.documentElement).appendChild(style);\n            })();\n        ").trimIndent()
                    }
                    // Re-registers only when the script text changed. The old handler is removed
                    // first so that at most one cover script stays attached to the view.
                    if (script != cover.script) {
                        cover.scriptHandler?.remove()
                        cover.scriptHandler = null
                        cover.script = script
                        // cover.script is updated even when the feature is unsupported. The next
                        // call therefore sees no change and does not retry registration.
                        if (script != null && WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT)) {
                            // The "*" origin rule applies the script to every origin. It is added
                            // before the load below so that it runs at document start of that
                            // load. Inside the script, the early return on an existing element
                            // with the fixed id keeps repeated runs from stacking styles, and an
                            // invalid regex only skips its own rule.
                            cover.scriptHandler = WebViewCompat.addDocumentStartJavaScript(view, script, setOf("*"))
                        }
                    }
                    // When the model reports no back history, any load in progress is stopped
                    // before the new content is loaded.
                    if (!(model.canGoBack.value)) {
                        view.stopLoading()
                    }
                    // Only URL states carry extra headers; HTML is loaded without a base URL, and
                    // bundle states restore saved history instead of loading.
                    when (newState) {
                        is WebState.StateUrl -> view.loadUrl(
                            newState.url,
                            newState.headers,
                        )

                        is WebState.StateHtml -> view.loadData(
                            newState.html,
                            "text/html",
                            "utf-8",
                        )

                        is WebState.StateBundle -> view.restoreState(newState.state)
                    }
                }
            }
            Unit
        }

        6 -> run {
            // Tries the saved Bundle first. restoreState returns null when it cannot restore, and
            // in that case the view falls back to loading from the video info.
            val restored = (context as MutableState<Bundle?>).value
            val view = owner as WebView
            if (restored == null || view.restoreState(restored) == null) {
                val videoInfo = (config as MiniPlayerUiState).matchVideoInfo
                val headers = videoInfo.headers
                // The user agent is replaced only when the headers supply one; otherwise the
                // WebView default is kept.
                headers.userAgent?.let { view.settings.userAgentString = it }
                // A WebUrl whose normalizeUri result is null loads nothing, and NativeUrl also
                // leaves the view empty. In every case the same WebView is returned.
                when (val uiFormat = videoInfo.uiFormat) {
                    is MatchVideoUIFormat.WebUrl -> normalizeUri(uiFormat.url)?.let { url ->
                        view.loadUrl(url, headers.other)
                    }

                    is MatchVideoUIFormat.WebFrame -> view.loadDataWithBaseURL(
                        uiFormat.baseUrl,
                        uiFormat.html,
                        "text/html",
                        "utf-8",
                        null,
                    )

                    is MatchVideoUIFormat.NativeUrl -> Unit
                }
            }
            view
        }

        16 -> run {
            // The session comes from p1. The two trailing strings come from config and then
            // context, so their order in the request depends on how the caller filled those slots.
            val session = p1 as String
            val api = owner as UserApiImpl
            ChangePasswordRequest(
                session,
                api.deviceId,
                api.timeProvider.currentTimeMillis(),
                config as String,
                context as String,
            )
        }

        // Ignores p1 entirely; all three values come from the stored slots.
        15 -> DeviceTokenRequest(
            (owner as Session).value,
            (config as UserActionsApiImpl).deviceId,
            (context as DeviceToken).value,
        )

        0 -> run {
            // Every dependency is resolved from the factory on each invoke, so each call creates a
            // fresh password sign-up component.
            val factory = p1 as KoinComponentFactory
            val authBundle = (owner as RealSignUpFlowComponent).authBundle
            val loginStorage = factory.get<LoginStorageImpl>()
            val registrationResult =
                (config as RealSignUpFlowComponent.ChildConfig.PasswordConfig).registrationResult
            val registrationRepository = factory.get<RegistrationRepositoryImpl>()
            val errorMessageHandler = factory.get<RegistrationErrorMessageHandler>()
            val linkResolver = factory.get<LinkResolver>()
            RealPasswordSignUpComponent(
                context as ComponentContext,
                authBundle,
                linkResolver,
                loginStorage,
                registrationResult,
                registrationRepository,
                errorMessageHandler,
            )
        }

        1 -> run {
            val factory = p1 as KoinComponentFactory
            val formattedPhone =
                (config as RealSignUpFlowComponent.ChildConfig.VerificationConfig).formattedPhone
            val component = owner as RealSignUpFlowComponent
            // The phone is read from the component's state at invoke time, not when the lambda was
            // created. It is passed alongside the formatted phone from the config.
            val phone = component.state.value.phone
            val events = factory.get<EventsImpl>()
            val remoteSettingsGetter = KoinHelper.remoteSettingsGetter
            val topBarAction = SignUpTopBarAction(component, 1)
            val onChildStateChange = ChildStateListener(component, 0)
            // The top-bar action is cast to () -> Unit here, so SignUpTopBarAction must also
            // implement that function type or this line throws.
            RealVerificationSignUpSignUpComponent(
                phone,
                context as ComponentContext,
                remoteSettingsGetter,
                formattedPhone,
                events,
                topBarAction as () -> Unit,
                onChildStateChange,
            )
        }

        22 -> run {
            val builder = p1 as HeadersBuilder
            // owner carries the request id. Setting the headers in this order means the country
            // code and session values follow the request id in the builder.
            addRequestIdHeader(builder, owner as String)
            val videosApi = config as VideosApiImpl
            // A missing country code becomes an empty string rather than leaving the header out.
            builder.d("COUNTRY_CODE", videosApi.provider.vpnEnvironment.countryCodeUpperCase() ?: "")
            builder.d("session", context as String)
            builder.d(HttpHeaders.s, "https://host.example")
            Unit
        }

        25 -> run {
            val factory = p1 as KoinComponentFactory
            val phone =
                (owner as RealRecoveryFlowComponent.ChildConfig.VerificationConfig).formattedPhone
            val events = factory.get<EventsImpl>()
            val component = config as RealRecoveryFlowComponent
            // Two phone values go in: statePhone from the flow's current state and the formatted
            // phone from the verification config. They can differ, so they must not be swapped.
            val statePhone = component.state.value.phone
            val remoteSettingsStorage = factory.get<RemoteSettingsStorage>()
            val checkPhoneAction = CheckPhoneAction(component)
            val checkCodeAction = CheckCodeHandler(component)
            RealVerificationRecoveryComponent(
                context as ComponentContext,
                remoteSettingsStorage,
                statePhone,
                phone,
                events,
                checkPhoneAction,
                checkCodeAction,
            )
        }

        12 -> run {
            // The birthday is converted with asRequestString before being placed in the request;
            // owner supplies the preceding string field.
            val birthday = (config as RecoveryBirthday).asRequestString()
            val api = context as Recovery2ApiImpl
            RecoveryContinueViaBirthdayRequest(
                "android",
                owner as String,
                birthday,
                api.deviceId,
                api.timeProvider.currentTimeMillis(),
                1,
            )
        }

        11 -> run {
            val bundle = config as CaptchaBundle
            val api = context as Recovery2ApiImpl
            // The captcha bundle is non-null here, so every token field is passed as is. Compare
            // kind 13, where a missing bundle turns each field into null.
            RecoveryContinueViaCaptchaRequest(
                "android",
                owner as String,
                bundle.gToken,
                bundle.hAppId,
                bundle.hToken,
                bundle.yToken,
                api.deviceId,
                bundle.publicKey,
                api.timeProvider.currentTimeMillis(),
            )
        }

        3 -> run {
            (p1 as ErrorUiStateBuilder).apply {
                // Fills the builder in place and returns Unit, so the caller's builder instance
                // carries the result.
                title = com.olimp.app.R.string.error.toTextWrapper()
                applySentryLink(owner as String)
                // The subtitle joins the internal-error message with the ObjectRef's current
                // element in parentheses. For example, an element holding "timeout" shows
                // "(timeout)".
                subtitle = MultiTextWrapper(
                    listWatcher = listOf(
                        com.olimp.app.R.string.err_internal_app_error_message.toTextWrapper(),
                        "(${(config as Ref.ObjectRef<*>).element})".toTextWrapper(),
                    ),
                )
                lottieProvider = WarningLottieProvider
                quaternaryButtonText = com.olimp.app.R.string.refresh.toTextWrapper()
                // When context holds an Int, an Action.ById with that id comes first, followed by
                // the clean-network navigation. A null context leaves only the navigation action,
                // because listOfNotNull drops the null.
                quaternaryButtonAction = listOfNotNull(
                    (context as Int?)?.let { additionalStepId -> Action.ById(additionalStepId) },
                    CleanNetworkInstancesNavCmd().toAction(),
                ).toActionList()
                isQuaternaryButtonVisible = true
            }
            Unit
        }

        14 -> run {
            val bnetId = p1 as String
            val id = (owner as SpecialOffer).id
            val amount = config as BigDecimal
            // Zero gets scale 0 so that it prints as "0".
            val sum = if (amount.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else amount.stripTrailingZeros()
            val api = context as SpecialOffersApiImpl
            PlaceSpecialOfferRequest(
                id,
                sum.toPlainString(),
                bnetId,
                api.deviceId,
                api.timeProvider.currentTimeMillis(),
            )
        }

        4 -> run {
            val setter = p1 as SigmaUserPropertiesSetter
            (owner as String?)?.let { setter.a(it) }
            setter.b(context as String)
            Unit
        }

        7 -> run {
            val list = owner as List<Any?>
            val onClick = config as Function1<Any?, Unit>
            val modifier = context as Modifier
            (p1 as LazyListScope).items(list, key = SwitchFunction1(18) as (Any?) -> Any) { item ->
                PhoneCodeItem(item, onClick, modifier)
            }
            Unit
        }

        28 -> run {
            val entry = p1 as NavBackStackEntry
            // With no destination on the entry the result stays null, and nothing is navigated.
            val destination: NavDestination? = entry.b
            var result: Any? = null
            if (destination != null) {
                val entryImpl = entry.h
                val navigator = owner as Navigator<NavDestination>
                val navigated = navigator.navigate(
                    destination,
                    entryImpl.a(),
                    config as NavOptions?,
                    context as Navigator.Extras?,
                )
                // A null result from navigate also yields null. When the same destination comes
                // back, the original entry is reused; otherwise a new entry is created for the
                // returned destination from the entry's existing arguments.
                if (navigated != null) {
                    result = if (navigated == destination) {
                        entry
                    } else {
                        navigator.b().a(navigated, navigated.h(entryImpl.a()))
                    }
                }
            }
            result
        }

        24 -> run {
            val list = owner as ImmutableList<Any?>
            val onCurrencyClick = config as Function1<Any?, Unit>
            val modifier = context as Modifier
            (p1 as LazyListScope).items(list, key = MultiCaseLambda(11) as (Any?) -> Any) { item ->
                CurrencyItem(item, onCurrencyClick, modifier)
            }
            Unit
        }

        20 -> run {
            val scope = p1 as DisposableEffectScope
            // Starts empty. Only if it holds a result when the effect is disposed does the
            // pause-or-dispose cleanup run.
            val effectResult = Ref.ObjectRef<LifecyclePauseOrDisposeEffectResult?>()
            val observer = LifecycleEffectObserver(
                config as LifecycleResumePauseEffectScope,
                effectResult,
                context as Function1<*, *>,
                1,
            )
            val lifecycleOwner = owner as LifecycleOwner
            // The observer is added when the effect starts. Its trailing 1 selects a different
            // mode than the 0 used by kind 19.
            lifecycleOwner.lifecycle.addObserver(observer)
            scope.onDispose {
                // Removing the observer before running the cleanup means no lifecycle event can
                // change the stored result while disposal is in progress.
                lifecycleOwner.lifecycle.removeObserver(observer)
                effectResult.element?.runPauseOrOnDisposeEffect()
            }
        }

        26 -> run {
            val factory = p1 as KoinComponentFactory
            val newPasswordConfig = owner as RealRecoveryFlowComponent.ChildConfig.NewPasswordConfig
            val phone = newPasswordConfig.phone
            // The auth bundle comes from the flow component, while phone and token come from the
            // new-password config. The token is read last but passed second after the phone.
            val authBundle = (config as RealRecoveryFlowComponent).authBundle
            val loginRepository = factory.get<LoginRepositoryImpl>()
            val lastLoginStorage = factory.get<LastLoginStorageImpl>()
            val networkErrorMessageHandler = factory.get<NetworkErrorMessageHandler>()
            val repository = factory.get<RecoveryRepository>()
            val token = newPasswordConfig.token
            RealNewPasswordComponent(
                context as ComponentContext,
                phone,
                token,
                authBundle,
                loginRepository,
                lastLoginStorage,
                networkErrorMessageHandler,
                repository,
            )
        }

        5 -> run {
            // The message template is resolved once per invoke, so it follows the current locale
            // resources.
            val message = resolveContextString(com.olimp.app.R.string.history_cash_out_success_message, null)
            val number = (owner as CashOutIntent).number
            (p1 as AlertDialogModelBuilder).setMessage(
                message
                    .replace("[NUM]", if (number != null) " #$number " else " ")
                    .replace("[PRICE]", config as String)
                    .replaceCurrency(
                        (context as AbstractHistoryViewModel).userRepository.getUser().betCurrency.symbol,
                    )
                    .trim(),
            )
            Unit
        }

        18 -> run {
            val page = p1 as Int
            val currentPage = (config as ContentUiState).currentPage
            // The page callback fires only while this page (owner) is the current page, so pages
            // that are not shown never report changes.
            if (owner as ContentUiState.Page == currentPage) {
                (context as Function1<Int, Unit>).invoke(page)
            }
            Unit
        }

        13 -> run {
            val bundle = config as CaptchaBundle?
            val api = context as SmsAuthApiImpl
            // With a null bundle every captcha field is null and the request still goes out. The
            // fixed null between device id and public key is always passed.
            SendCodeRequest(
                "android",
                owner as String,
                bundle?.gToken,
                bundle?.hAppId,
                bundle?.hToken,
                bundle?.yToken,
                api.deviceId,
                null,
                bundle?.publicKey,
                api.timeProvider.currentTimeMillis(),
            )
        }

        21 -> run {
            val webView = p1 as WebView
            val success = owner as WGViewState.Success
            val newState = success.content
            val state = context as MutableState<WGContent?>
            // The same identity check as kind 2: only a new content instance reloads the view and
            // updates the tracked state.
            if (state.value !== newState) {
                state.value = newState
                when (newState) {
                    is WGContent.Url -> webView.loadUrl(newState.url)
                    is WGContent.Html -> webView.loadData(
                        newState.html,
                        "text/html",
                        "utf-8",
                    )

                    is WGContent.HtmlWithBaseUrl -> webView.loadDataWithBaseURL(
                        newState.baseUrl,
                        newState.html,
                        "text/html",
                        "utf-8",
                        null,
                    )

                    is WGContent.Saved -> webView.restoreState(newState.bundle)
                    is WGContent.Nothing -> Unit
                }
                // The callback in config is invoked with true only for the three content types
                // that start a load. Restored and empty content do not report it.
                when (success.content) {
                    is WGContent.Url, is WGContent.Html, is WGContent.HtmlWithBaseUrl ->
                        (config as Function1<Boolean, Unit>).invoke(true)

                    is WGContent.Saved, is WGContent.Nothing -> Unit
                }
            }
            Unit
        }

        27 -> run {
            val restored = (context as MutableState<Bundle?>).value
            val view = owner as WebView
            // Follows the same restore-then-load order as kind 6, but takes MatchVideoInfo.Success
            // directly instead of going through a UI state.
            if (restored == null || view.restoreState(restored) == null) {
                val videoInfo = config as MatchVideoInfo.Success
                videoInfo.headers.userAgent?.let { view.settings.userAgentString = it }
                when (val uiFormat = videoInfo.uiFormat) {
                    is MatchVideoUIFormat.WebUrl -> normalizeUri(uiFormat.url)?.let { url ->
                        view.loadUrl(url, videoInfo.headers.other)
                    }

                    is MatchVideoUIFormat.WebFrame -> view.loadDataWithBaseURL(
                        uiFormat.baseUrl,
                        uiFormat.html,
                        "text/html",
                        "utf-8",
                        null,
                    )

                    is MatchVideoUIFormat.NativeUrl -> Unit
                }
            }
            view
        }

        8 -> run {
            (context as MutableState<Any?>).value = CoefficientChangedEffectUiState.Hidden(
                owner as String,
                config as CoefficientChangedEffect,
            )
            Unit
        }

        19 -> run {
            val scope = p1 as DisposableEffectScope
            val effectResult = Ref.ObjectRef<LifecycleStopOrDisposeEffectResult?>()
            val observer = LifecycleEffectObserver(
                config as LifecycleStartStopEffectScope,
                effectResult,
                context as Function1<*, *>,
                0,
            )
            val lifecycleOwner = owner as LifecycleOwner
            lifecycleOwner.lifecycle.addObserver(observer)
            scope.onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
                effectResult.element?.runStopOrDisposeEffect()
            }
        }

        17 -> run {
            (owner as Function2<String, String, Unit>).invoke(config as String, context as String)
            Unit
        }

        10 -> run {
            val api = config as LoginApiImpl
            // owner and context fill the first and third fields around the device id, so the
            // caller's slot order decides which string lands where.
            LoginRequest(
                owner as String,
                api.deviceId,
                context as String,
                api.timeProvider.currentTimeMillis(),
            )
        }

        9 -> run {
            val session = p1 as String
            val api = owner as EmailApiImpl
            // Both stored strings come first and the session from p1 third, unlike kind 16, where
            // the session leads.
            SetEmailRequest(
                config as String,
                context as String,
                session,
                api.deviceId,
                api.timeProvider.currentTimeMillis(),
            )
        }

        // Scales the layer down while it is dragged, by the horizontal offset or else the vertical one.
        23 -> run {
            val scope = p1 as GraphicsLayerScope
            // Clipping is switched on for every frame, including when both offsets are zero.
            scope.clip = true
            val offsetX = owner as Animatable<Float, AnimationVector1D>
            val windowInfo = config as WindowInfo
            val offsetY = context as Animatable<Float, AnimationVector1D>
            // Scale stays 1 when both offsets read 0.
            var scale = 1f
            if (offsetX.d() == 0.0f) {
                if (offsetY.d() != 0.0f) {
                    val absoluteTranslationY = abs(offsetY.d())
                    // Uses 0.9 and 1 as the end scales and a third of the container height as the
                    // distance. For example, a height of 1200 gives 400.
                    scale = lerpWithOffset(1f, 0.9f, windowInfo.containerSize.height / 3f, absoluteTranslationY)
                }
            } else {
                val absoluteTranslationX = abs(offsetX.d())
                // For the horizontal case, a container 900 wide gives a distance of 300, and the
                // absolute offset is used so that dragging left or right is treated the same.
                scale = lerpWithOffset(1f, 0.9f, windowInfo.containerSize.width / 3f, absoluteTranslationX)
            }
            val translationX = offsetX.d()
            val translationY = offsetY.d()
            scope.m(translationX)
            scope.c(translationY)
            // The same computed scale is passed to both d and k, so they always receive equal
            // values.
            scope.d(scale)
            scope.k(scale)
            Unit
        }

        // Resolves a header value from the outgoing content, with fallbacks.
        else -> run {
            // p1 is the header name being looked up; the returned value is always a non-null
            // string.
            val header = p1 as String
            val content = owner as OutgoingContent
            when (header) {
                // If the content's value is null, this header resolves to an empty string rather
                // than to null.
                HttpHeaders.g -> content.a()?.toString() ?: ""
                HttpHeaders.h -> content.b()?.toString() ?: ""
                // Lookup order for this header is the content's own headers, then the function in
                // config, then the fixed "ktor-client". A later source is used only when every
                // earlier one returned null.
                HttpHeaders.v -> content.c().c(HttpHeaders.v)
                    ?: (config as (String) -> String?).invoke(HttpHeaders.v)
                    ?: "ktor-client"

                else -> (
                    content.c().b(header)
                        ?: (context as (String) -> List<String>?).invoke(header)
                        ?: emptyList()
                    ).joinToString(";")
            }
        }
    }
}
