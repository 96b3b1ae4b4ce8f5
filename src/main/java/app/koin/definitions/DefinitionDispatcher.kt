package app.koin.definitions

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.ShareTechInfoExecutor
import com.work.app.other.ACCheckParamsProvider
import com.work.app.other.ApplicationServicesFactory
import com.work.app.other.GlobalBlockLoading
import com.work.app.other.NavCmdPipeline
import com.work.app.other.SingletonFactory
import com.work.app.other.StoriesCache
import com.work.app.other.StoriesDeepLinkExecutor
import com.work.app.other.StoriesElementLoader
import com.work.app.other.StoriesPlayerUtil
import com.work.app.other.impl.MatchesHandlerImpl
import com.work.app.other.impl.NavCmdPipelineImpl
import com.work.app.other.impl.PostLoginHandlerImpl
import com.work.app.other.impl.StatisticsCheckerImpl
import com.work.app.other.impl.TimelineAvailabilityProviderImpl
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.report.AppReport
import com.work.app.report.impl.AdminReport
import com.work.app.report.impl.AppReportImpl
import com.work.app.report.impl.ClickHouseReport
import com.work.app.report.impl.ClickHouseReportV2
import com.work.app.report.impl.ErrorReportImpl
import com.work.app.report.impl.FirebaseReport
import com.work.app.report.impl.LocalEventsReport
import com.work.app.report.impl.SentryReport
import com.work.app.repository.PromoMediaRepository
import com.work.app.repository.TeamsLogoRepository
import com.work.app.repository.UpdateRepository
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.CountryCodeProviderImpl
import com.work.app.repository.impl.HelpOfUserRepositoryImpl
import com.work.app.repository.impl.TechInfoRepositoryImpl
import com.work.app.repository.impl.UserPropertiesRepositoryImpl
import com.work.app.storage.ChannelStorage
import com.work.app.storage.LinksStorage
import com.work.app.storage.UISettings
import com.work.app.storage.impl.CommonStorageImpl
import com.work.app.storage.impl.HttpDataStorageImpl
import com.work.app.storage.impl.LanguageSettingsImpl
import com.work.app.storage.impl.LastLoginStorageImpl
import com.work.app.storage.impl.QuickLoginStorageImpl
import com.work.app.storage.impl.StoriesStatisticsStorageImpl
import com.work.app.storage.impl.UISettingsImpl
import com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.InfoDialogContentMapper
import com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.impl.InfoDialogContractImpl
import com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.KeyWordsDialogContentMapper
import com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.impl.KeyWordsDialogContractImpl
import com.work.app.ui.editChannelFlow.EditChannelDialogContentMapper
import com.work.app.ui.editChannelFlow.impl.EditChannelContractImpl
import com.work.app.ui.guideMatchTypeFlow.impl.GuideMatchTypeDialogContractImpl
import com.work.app.ui.guideThemeAndNavStyleFlow.impl.GuideThemeAndNavStyleDialogContractImpl
import com.work.app.ui.linkEditFlow.LinkEditContentMapper
import com.work.app.ui.linkEditFlow.impl.LinkEditDialogContractImpl
import com.work.app.uiCoreCompose.components.composeLinkify.impl.LinkifyContractImpl
import com.work.app.uiCoreCompose.routing.composeDialog.impl.ComposeDialogsRoutingHostImpl
import com.work.app.uiCoreCompose.routing.popupWindow.impl.PopupWindowsHostImpl
import com.work.app.util.dateTime.DateTimeHelperJavaTimeImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition bodies, selected by [index]. */
class DefinitionDispatcher(val index: Int) : (Scope, ParametersHolder) -> Any? {
    /**
     * Each index selects one definition body, and indexes must stay in step with whatever
     * registers them. Any index not matched below, including negatives, falls through to the
     * StoriesElementLoader branch instead of failing.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): Any? = when(index) {
        // Dependencies resolved by their Impl class need a definition keyed on that exact class; a
        // binding only to an interface will not satisfy them.
        0 -> ShareTechInfoExecutor(
            navCmdPipeline = scope.get<NavCmdPipelineImpl>(),
            techInfoRepository = scope.get<TechInfoRepositoryImpl>(),
        )
        1 -> DateTimeHelperJavaTimeImpl()
        // This returns whatever the existing AppReportImpl definition resolves to rather than
        // building a new object, so its lifetime follows that definition.
        2 -> scope.get<AppReportImpl>()
        // Like index 2, this delegates to the ErrorReportImpl definition, which index 4
        // constructs.
        3 -> scope.get<ErrorReportImpl>()
        4 -> ErrorReportImpl(
            httpDataStorage = scope.get<HttpDataStorageImpl>(),
            helpOfUserRepository = scope.get<HelpOfUserRepositoryImpl>(),
        )
        5 -> AdminReport(
            application = scope.androidApplication(),
        )
        6 -> SentryReport(
            commonStorage = scope.get<CommonStorageImpl>(),
        )
        // Resolved by the concrete RemoteSettingsStorage type, so that type itself must be
        // registered, not just RemoteSettingsGetter.
        7 -> ClickHouseReport(
            context = scope.androidApplication(),
            countryCodeProvider = scope.get<CountryCodeProviderImpl>(),
            remoteSettingsGetter = scope.get<RemoteSettingsStorage>()
        )
        // Same concrete-type lookup as index 7, passed under a different parameter name.
        8 -> ClickHouseReportV2(
            application = scope.androidApplication(),
            countryCodeProvider = scope.get<CountryCodeProviderImpl>(),
            remoteSettingsGetter = scope.get<RemoteSettingsStorage>()
        )
        9 -> LocalEventsReport(
            application = scope.androidApplication(),
        )
        10 -> FirebaseReport(
            application = scope.androidApplication(),
            commonStorage = scope.get<CommonStorageImpl>(),
            userPropertiesRepository = scope.get<UserPropertiesRepositoryImpl>(),
        )
        11 -> LinkifyContractImpl(
            navCmdPipeline = scope.get<NavCmdPipeline>(),
        )
        // A null first parameter becomes an empty string, so the contract never receives a null
        // start text.
        12 -> EditChannelContractImpl(
            initialChannel = holder.component1<String?>() ?: "",
            contentMapper = scope.get<EditChannelDialogContentMapper>(),
            channelStorage = scope.get<ChannelStorage>(),
            updateRepository = scope.get<UpdateRepository>(),
            remoteSettingsGetter = scope.get<RemoteSettingsGetter>(),
        )
        13 -> {
            // The three parameters are read by position, so callers must pass the current
            // keywords, the edit flag and the max-count flag in that order.
            KeyWordsDialogContractImpl(
                keyWords = holder.component1(),
                isInteractive = holder.component2(),
                applyKeyWordsFlow = holder.component3(),
                contentMapper = scope.get<KeyWordsDialogContentMapper>(),
            )
        }
        14 -> GuideMatchTypeDialogContractImpl(
            fromScreen = holder.component1(),
            appReport = scope.get<AppReport>(),
            uiSettings = scope.get<UISettings>(),
        )
        // The host type string identifies this routing host, and other lookups must use the same
        // value.
        15 -> ComposeDialogsRoutingHostImpl(id = "main")
        // The holder order differs from the argument order here: the first parameter is the screen
        // and the second is isFirstGuide.
        16 -> GuideThemeAndNavStyleDialogContractImpl(
            appReport = scope.get<AppReport>(),
            fromScreen = holder.component1(),
            uiSettings = scope.get<UISettings>(),
            toRoot = holder.component2(),
        )
        17 -> InfoDialogContractImpl(
            linksStorage = scope.get<LinksStorage>(),
            contentMapper = scope.get<InfoDialogContentMapper>(),
            navCmdPipeline = scope.get<NavCmdPipeline>(),
            deepLinkExample = holder.component1(),
            deepLinkAnalyzer = scope.get<DeepLinkAnalyzer>(),
        )
        18 -> LinkEditDialogContractImpl(
            contentMapper = scope.get<LinkEditContentMapper>(),
            linkModel = holder.component1(),
            linksStorage = scope.get<LinksStorage>(),
        )
        // The handler takes a list but is given exactly one repository here.
        19 -> MatchesHandlerImpl(
            delegates = listOf(scope.get<TeamsLogoRepository>()),
        )
        20 -> PostLoginHandlerImpl(
            appReport = scope.get<AppReport>(),
            userRepository = scope.get<UserRepository>(),
            lastLoginStorage = scope.get<LastLoginStorageImpl>(),
            quickLoginStorage = scope.get<QuickLoginStorageImpl>(),
        )
        21 -> GlobalBlockLoading()
        22 -> StatisticsCheckerImpl(
            uiSettings = scope.get<UISettingsImpl>(),
            application = scope.androidApplication(),
            languageSettings = scope.get<LanguageSettingsImpl>(),
            remoteSettingsGetter = scope.get<RemoteSettingsGetter>(),
            acCheckParamsProvider = scope.get<ACCheckParamsProvider>(),
        )
        // libphonenumber's getInstance returns a shared process-wide instance, so this definition
        // never creates its own.
        23 -> PhoneNumberUtil.getInstance()
        24 -> TimelineAvailabilityProviderImpl(
            remoteSettingsGetter = scope.get<RemoteSettingsGetter>(),
            acCheckParamsProvider = scope.get<ACCheckParamsProvider>(),
        )
        25 -> StoriesCache(
            application = scope.androidApplication(),
        )
        // The group name identifies this popup host, and other lookups must use the same value.
        26 -> PopupWindowsHostImpl(id = "secondary")
        27 -> {
            val application = scope.androidApplication()
            val util = StoriesPlayerUtil()
            // The lazy holders are created but never read.
            lazy(SingletonFactory(2))
            lazy(ApplicationServicesFactory(application, 0))
            util
        }
        // Six dependencies must all resolve when this is built; a missing one fails creation of
        // the executor.
        28 -> StoriesDeepLinkExecutor(
            appReport = scope.get<AppReport>(),
            navCmdPipeline = scope.get<NavCmdPipeline>(),
            globalBlockLoading = scope.get<GlobalBlockLoading>(),
            promoMediaRepository = scope.get<PromoMediaRepository>(),
            errorMessageHandler = scope.get<NetworkErrorMessageHandler>(),
            storiesStatisticsStorage = scope.get<StoriesStatisticsStorageImpl>(),
        )
        else -> StoriesElementLoader(
            storiesCache = scope.get<StoriesCache>(),
            application = scope.androidApplication(),
        )
    }
}
