/*
 * Lets any code reach the app's Koin-registered services by a plain property read such as
 * KoinHelper.userRepository, without taking them as constructor parameters. Every getter has the
 * same shape: a local delegate from inject wraps Koin's get in a Lazy, and the return statement
 * reads it. The lookup therefore happens at that read, not when KoinHelper is first touched.
 * startKoin must have run with a module that defines the type before any getter is read, but the
 * getters can be read in any order.
 */
package com.work.app.model

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.mainloading.MainRepository
import com.work.app.network.ApiScope
import com.work.app.other.ACCheckParamsProvider
import com.work.app.other.ActualActivityProvider
import com.work.app.other.ActualContextProvider
import com.work.app.other.EventsLogActions
import com.work.app.other.EventsSender
import com.work.app.other.GlobalBlockLoading
import com.work.app.other.MainNavCmdPipeline
import com.work.app.other.NavCmdPipeline
import com.work.app.other.StakeExecutor
import com.work.app.other.StoriesCache
import com.work.app.other.StoriesDeepLinkExecutor
import com.work.app.other.UrlTransformer
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.report.AppReport
import com.work.app.report.ErrorReport
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.PromoCodeApplierRepository
import com.work.app.repository.SessionRepository
import com.work.app.repository.SupportRepository
import com.work.app.repository.UpdateRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.ABTestStorage
import com.work.app.storage.ApplicationRuntimeStorage
import com.work.app.storage.AppsFlyerStorage
import com.work.app.storage.BetSettings
import com.work.app.storage.ChannelStorage
import com.work.app.storage.CommonStorage
import com.work.app.storage.GameSettings
import com.work.app.storage.LanguageSettings
import com.work.app.storage.LastLoginStorage
import com.work.app.storage.LivechatUsingStateStorage
import com.work.app.storage.MatchCache
import com.work.app.storage.ProxySettings
import com.work.app.storage.PushTokenStorage
import com.work.app.storage.QuickLoginStorage
import com.work.app.storage.SecretStorage
import com.work.app.storage.SplashScreensStorage
import com.work.app.storage.StoriesStatisticsStorage
import com.work.app.storage.UISettings
import com.work.app.ui.authorization.utils.ErrorEventHandler
import com.work.app.uiCoreCompose.decompose.NavigationComponent
import com.work.networkext.HttpDataStorage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// Resolves dependencies from Koin: the component's own scope if it has one, the root scope otherwise.
// Every getter resolves its dependency from Koin anew on each access; nothing is cached here.
object KoinHelper : KoinComponent {
    val actualActivityProvider: ActualActivityProvider
        get() {
            // Declaring the delegate only creates a Lazy around Koin's get, so nothing is looked
            // up yet and this line cannot fail.
            val value by inject<ActualActivityProvider>()
            // This read runs the lazy block and resolves ActualActivityProvider. If Koin is not
            // started or has no matching unqualified definition, it throws here, at the caller's
            // property access.
            return value
        }
    /**
     * Whether two reads return the same ActualContextProvider depends on whether its Koin
     * definition is single or factory, which this object does not decide.
     */
    val actualContextProvider: ActualContextProvider
        get() {
            val value by inject<ActualContextProvider>()
            return value
        }
    val navigationComponent: NavigationComponent
        get() {
            // A reference the caller kept stays bound to the instance it got. Read the getter
            // again after loading or unloading Koin modules to get the current definition.
            val value by inject<NavigationComponent>()
            return value
        }
    val customLinkify: CustomLinkify
        get() {
            val value by inject<CustomLinkify>()
            return value
        }
    val secretStorage: SecretStorage
        get() {
            val value by inject<SecretStorage>()
            return value
        }
    val apiScope: ApiScope
        get() {
            val value by inject<ApiScope>()
            return value
        }
    val commonStorage: CommonStorage
        get() {
            val value by inject<CommonStorage>()
            return value
        }
    val languageSettings: LanguageSettings
        get() {
            val value by inject<LanguageSettings>()
            return value
        }
    val shareTechInfoExecutor: ShareTechInfoExecutor
        get() {
            // Each read builds a new local Lazy that is dropped when the getter returns, so the
            // Lazy's one-time caching never carries over from one read to the next.
            val value by inject<ShareTechInfoExecutor>()
            return value
        }
    val appReport: AppReport
        get() {
            val value by inject<AppReport>()
            return value
        }
    val currenciesRepository: CurrenciesRepository
        get() {
            val value by inject<CurrenciesRepository>()
            return value
        }
    val supportRepository: SupportRepository
        get() {
            val value by inject<SupportRepository>()
            return value
        }
    val userRepository: UserRepository
        get() {
            val value by inject<UserRepository>()
            return value
        }
    val proxySettings: ProxySettings
        get() {
            val value by inject<ProxySettings>()
            return value
        }
    val channelStorage: ChannelStorage
        get() {
            val value by inject<ChannelStorage>()
            return value
        }
    /**
     * Because this is a computed getter, not a stored val, reading it in a loop triggers one Koin
     * lookup per pass. Hold the result in a local when it is used repeatedly.
     */
    val sessionRepository: SessionRepository
        get() {
            val value by inject<SessionRepository>()
            return value
        }
    val updateRepository: UpdateRepository
        get() {
            val value by inject<UpdateRepository>()
            return value
        }
    val promoCodeApplierRepository: PromoCodeApplierRepository
        get() {
            val value by inject<PromoCodeApplierRepository>()
            return value
        }
    val gameSettings: GameSettings
        get() {
            val value by inject<GameSettings>()
            return value
        }
    val betSettings: BetSettings
        get() {
            val value by inject<BetSettings>()
            return value
        }
    val quickLoginStorage: QuickLoginStorage
        get() {
            val value by inject<QuickLoginStorage>()
            return value
        }
    val stakeExecutor: StakeExecutor
        get() {
            // Koin throws when any dependency of a definition cannot be built, so a failure here
            // may come from something StakeExecutor needs rather than from StakeExecutor itself.
            val value by inject<StakeExecutor>()
            return value
        }
    val appsFlyerStorage: AppsFlyerStorage
        get() {
            val value by inject<AppsFlyerStorage>()
            return value
        }
    val pushTokenStorage: PushTokenStorage
        get() {
            val value by inject<PushTokenStorage>()
            return value
        }
    val phoneUtil: PhoneNumberUtil
        get() {
            // This comes from Koin rather than PhoneNumberUtil.getInstance(), so a module must
            // register a PhoneNumberUtil, or this read throws.
            val value by inject<PhoneNumberUtil>()
            return value
        }
    val remoteSettingsGetter: RemoteSettingsGetter
        get() {
            val value by inject<RemoteSettingsGetter>()
            return value
        }
    val eventsSender: EventsSender
        get() {
            val value by inject<EventsSender>()
            return value
        }
    val splashScreensStorage: SplashScreensStorage
        get() {
            val value by inject<SplashScreensStorage>()
            return value
        }
    val uiSettings: UISettings
        get() {
            val value by inject<UISettings>()
            return value
        }
    val matchCache: MatchCache
        get() {
            val value by inject<MatchCache>()
            return value
        }
    val lastLoginStorage: LastLoginStorage
        get() {
            val value by inject<LastLoginStorage>()
            return value
        }
    /**
     * internal limits this getter to the same Kotlin module, unlike the public getters around it.
     */
    internal val eventsLogActions: EventsLogActions
        get() {
            val value by inject<EventsLogActions>()
            return value
        }
    /**
     * Also internal, so code outside this module cannot reach GlobalBlockLoading through
     * KoinHelper.
     */
    internal val globalBlockLoading: GlobalBlockLoading
        get() {
            val value by inject<GlobalBlockLoading>()
            return value
        }
    val urlTransformer: UrlTransformer
        get() {
            val value by inject<UrlTransformer>()
            return value
        }
    val errorReport: ErrorReport
        get() {
            val value by inject<ErrorReport>()
            return value
        }
    val errorEventHandler: ErrorEventHandler
        get() {
            val value by inject<ErrorEventHandler>()
            return value
        }
    val applicationRuntimeStorage: ApplicationRuntimeStorage
        get() {
            val value by inject<ApplicationRuntimeStorage>()
            return value
        }
    val mainNavCmdPipeline: MainNavCmdPipeline
        get() {
            // Lookup is by the exact requested type. If MainNavCmdPipeline is registered only as
            // some other type, this read does not find it.
            val value by inject<MainNavCmdPipeline>()
            return value
        }
    val mainRepository: MainRepository
        get() {
            val value by inject<MainRepository>()
            return value
        }
    val httpDataStorage: HttpDataStorage
        get() {
            // HttpDataStorage comes from the networkext package but resolves from the same global
            // Koin context as every other getter here.
            val value by inject<HttpDataStorage>()
            return value
        }
    val networkErrorMessageHandler: NetworkErrorMessageHandler
        get() {
            val value by inject<NetworkErrorMessageHandler>()
            return value
        }
    val aCCheckParamsProvider: ACCheckParamsProvider
        get() {
            val value by inject<ACCheckParamsProvider>()
            return value
        }
    val storiesStatisticsStorage: StoriesStatisticsStorage
        get() {
            val value by inject<StoriesStatisticsStorage>()
            return value
        }
    val aBTestStorage: ABTestStorage
        get() {
            val value by inject<ABTestStorage>()
            return value
        }
    val storiesDeepLinkExecutor: StoriesDeepLinkExecutor
        get() {
            val value by inject<StoriesDeepLinkExecutor>()
            return value
        }
    val storiesCache: StoriesCache
        get() {
            val value by inject<StoriesCache>()
            return value
        }
    val navCmdPipeline: NavCmdPipeline
        get() {
            // NavCmdPipeline is looked up separately from MainNavCmdPipeline. If one definition is
            // bound to both types, the two getters can return the same object.
            val value by inject<NavCmdPipeline>()
            return value
        }
    val deepLinkAnalyzer: DeepLinkAnalyzer
        get() {
            val value by inject<DeepLinkAnalyzer>()
            return value
        }
    val livechatUsingStateStorage: LivechatUsingStateStorage
        get() {
            // Adding a dependency takes a getter of this shape plus a matching definition in a
            // Koin module. The getter alone compiles but throws when read.
            val value by inject<LivechatUsingStateStorage>()
            return value
        }
}
