/*
 * Koin definition function that produces the mapper module's objects, with the kind fixed at
 * construction choosing which one each call returns. Most kinds construct a new mapper and pull
 * its collaborators from the given scope. Kinds 5, 9 and 11 construct nothing and resolve another
 * definition from the scope under an implementation class key. The parameters holder is never
 * read, so a mapper can only receive what the scope itself can supply.
 */
package app.koin.definitions

import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.handler.ErrorMessageHandler
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.mapper.TechInfoMapperDelegate
import com.work.app.mapper.impl.TechInfoMapperImpl
import com.work.app.model.DeviceUUIDHolder
import com.work.app.other.ACCheckParamsProvider
import com.work.app.other.BannerSizes
import com.work.app.other.MenuSettingsResolver
import com.work.app.other.StatisticsChecker
import com.work.app.other.TimelineAvailabilityProvider
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.repository.CountryCodeProvider
import com.work.app.repository.UserRepository
import com.work.app.storage.AppsFlyerStorage
import com.work.app.storage.LanguageSettings
import com.work.app.storage.impl.AppsFlyerStorageImpl
import com.work.app.storage.impl.LanguageSettingsImpl
import com.work.app.ui.basketFlow.impl.BasketContentMapperImpl
import com.work.app.ui.common.bottomContent.bottomMenu.impl.BottomMenuContentMapperImpl
import com.work.app.ui.common.promoMedia.mapper.PromoMediaContentMapperImpl
import com.work.app.ui.common.uiMenu.UIMenuContentMapperDelegate
import com.work.app.ui.common.uiMenu.impl.UIMenuContentMapperImpl
import com.work.app.ui.customApiUrlFlow.mapper.CustomApiUrlContentMapperImpl
import com.work.app.ui.deepLinksExampleFlow.impl.DeepLinksExampleContentMapperImpl
import com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.impl.InfoDialogContentMapperImpl
import com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.impl.KeyWordsDialogContentMapperImpl
import com.work.app.ui.editChannelFlow.impl.EditChannelDialogContentMapperImpl
import com.work.app.ui.filesFlow.impl.FilesContentMapperImpl
import com.work.app.ui.historyDetailsFlow.mapper.HistoryEventsContentMapperImpl
import com.work.app.ui.linksFlow.impl.LinksContentMapperImpl
import com.work.app.ui.livechatFlow.mapper.LivechatContentMapperImpl
import com.work.app.ui.notificationsFlow.impl.NotificationsContentMapperImpl
import com.work.app.ui.popupBannerFlow.impl.PopupBannerContentMapperImpl
import com.work.app.ui.promotionsFlow.impl.PromotionsContentMapperImpl
import com.work.app.ui.proxySettingsFlow.impl.ProxySettingsContentMapperImpl
import com.work.app.ui.resultsFlow.ResultsContentMapper
import com.work.app.ui.resultsFlow.impl.ResultsContentMapperImpl
import com.work.app.ui.resultsFlow.nested.resultsPage.ResultsPageContentMapper
import com.work.app.ui.resultsFlow.nested.resultsPage.impl.ResultsPageContentMapperImpl
import com.work.app.ui.screensFlow.impl.ScreensContentMapperImpl
import com.work.app.ui.searchMatchesFlow.impl.SearchMatchesContentMapperImpl
import com.work.app.ui.secret.SecretContentMapperDelegate
import com.work.app.ui.secret.impl.SecretContentMapperImpl
import com.work.app.ui.secret.nested.modeInfo.impl.MoreInfoContentMapperImpl
import com.work.app.ui.shareBetFlow.mapper.impl.ShareBetContentMapperImpl
import com.work.app.ui.updateFlow.forceScreen.impl.ForceUpdateContentMapperImpl
import com.work.app.uiCoreCompose.components.horizontalSports.HorizontalSportsContentMapper
import com.work.app.uiCoreCompose.components.horizontalSports.impl.HorizontalSportsContentMapperImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Singleton definitions of the mapper module, selected by kind
class MapperModuleDefinitions(
    val kind: Int
) : (Scope, ParametersHolder) -> Any {
    /**
     * Each scope.get takes the class key, then a null qualifier and null parameters. The result is
     * cast to the requested type, so whatever is registered under that key must also implement it.
     * A key with no definition makes Koin throw instead of returning null.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        // Any kind without its own branch falls to else and builds the notifications mapper,
        // including negatives and values above 28.
        return when (kind) {
            // The delegate is the only optional collaborator and is fetched with getOrNull, so a
            // missing definition passes null. The storage, language and remote settings lookups
            // use implementation keys (AppsFlyerStorageImpl, LanguageSettingsImpl,
            // RemoteSettingsStorage) that differ from their requested types.
            0 -> TechInfoMapperImpl(
                scope.getOrNull<TechInfoMapperDelegate>(TechInfoMapperDelegate::class),
                scope.androidApplication(),
                scope.get<AppsFlyerStorage>(AppsFlyerStorageImpl::class, null, null),
                scope.get<DeviceUUIDHolder>(DeviceUUIDHolder::class, null, null),
                scope.get<LanguageSettings>(LanguageSettingsImpl::class, null, null),
                scope.get<CountryCodeProvider>(CountryCodeProvider::class, null, null),
                scope.get<RemoteSettingsGetter>(RemoteSettingsStorage::class, null, null)
            )

            1 -> MoreInfoContentMapperImpl()

            2 -> ForceUpdateContentMapperImpl()

            3 -> EditChannelDialogContentMapperImpl()

            4 -> BottomMenuContentMapperImpl()

            // Returns whatever is registered under the HorizontalSportsContentMapperImpl key (the
            // type kind 6 builds), typed as the interface. It shares that definition's instance
            // only if that definition is itself shared.
            5 -> scope.get<HorizontalSportsContentMapper>(HorizontalSportsContentMapperImpl::class, null, null)

            6 -> HorizontalSportsContentMapperImpl()

            7 -> BasketContentMapperImpl()

            8 -> CustomApiUrlContentMapperImpl()

            // Alias lookup like kind 5, keyed by the ResultsContentMapperImpl type that kind 10
            // builds.
            9 -> scope.get<ResultsContentMapper>(ResultsContentMapperImpl::class, null, null)

            // The sports mapper is looked up under the interface key
            // HorizontalSportsContentMapper, not the Impl key that kind 5 uses. A definition must
            // therefore exist under the interface class for this to resolve.
            10 -> ResultsContentMapperImpl(
                scope.get<ErrorMessageHandler>(NetworkErrorMessageHandler::class, null, null),
                scope.get<HorizontalSportsContentMapper>(HorizontalSportsContentMapper::class, null, null)
            )

            // Alias lookup keyed by the ResultsPageContentMapperImpl type that kind 13 builds.
            11 -> scope.get<ResultsPageContentMapper>(ResultsPageContentMapperImpl::class, null, null)

            12 -> PopupBannerContentMapperImpl()

            // Like kinds 10, 16, 25, 27 and else, this fetches its ErrorMessageHandler under the
            // NetworkErrorMessageHandler key.
            13 -> ResultsPageContentMapperImpl(
                scope.get<ErrorMessageHandler>(NetworkErrorMessageHandler::class, null, null)
            )

            // All four collaborators are required lookups, so this kind fails if any of them has
            // no definition.
            14 -> UIMenuContentMapperImpl(
                scope.get<UIMenuContentMapperDelegate>(UIMenuContentMapperDelegate::class, null, null),
                scope.get<DeepLinkAnalyzer>(DeepLinkAnalyzer::class, null, null),
                scope.get<MenuSettingsResolver>(MenuSettingsResolver::class, null, null),
                scope.get<ACCheckParamsProvider>(ACCheckParamsProvider::class, null, null)
            )

            15 -> LivechatContentMapperImpl()

            16 -> ShareBetContentMapperImpl(
                scope.get<ErrorMessageHandler>(NetworkErrorMessageHandler::class, null, null)
            )

            17 -> PromoMediaContentMapperImpl(
                scope.get<BannerSizes>(BannerSizes::class, null, null)
            )

            // androidApplication() makes Koin throw when it was started without an Android
            // context. The same holds for kinds 0 and 19.
            18 -> ScreensContentMapperImpl(scope.androidApplication())

            19 -> LinksContentMapperImpl(scope.androidApplication())

            20 -> DeepLinksExampleContentMapperImpl(
                scope.get<DeepLinkAnalyzer>(DeepLinkAnalyzer::class, null, null)
            )

            21 -> KeyWordsDialogContentMapperImpl()

            22 -> InfoDialogContentMapperImpl()

            23 -> FilesContentMapperImpl()

            24 -> ProxySettingsContentMapperImpl()

            // Shares the BannerSizes lookup with kind 17 and the network error handler key with
            // the results mappers.
            25 -> PromotionsContentMapperImpl(
                scope.get<BannerSizes>(BannerSizes::class, null, null),
                scope.get<ErrorMessageHandler>(NetworkErrorMessageHandler::class, null, null)
            )

            26 -> SecretContentMapperImpl(
                scope.get<SecretContentMapperDelegate>(SecretContentMapperDelegate::class, null, null)
            )

            // Takes three required collaborators, and the error handler again comes from the
            // NetworkErrorMessageHandler key.
            27 -> SearchMatchesContentMapperImpl(
                scope.get<StatisticsChecker>(StatisticsChecker::class, null, null),
                scope.get<ErrorMessageHandler>(NetworkErrorMessageHandler::class, null, null),
                scope.get<TimelineAvailabilityProvider>(TimelineAvailabilityProvider::class, null, null)
            )

            // The user repository is resolved under its own interface key, unlike the Impl-keyed
            // lookups above.
            28 -> HistoryEventsContentMapperImpl(
                scope.get<UserRepository>(UserRepository::class, null, null)
            )

            else -> NotificationsContentMapperImpl(
                scope.get<ErrorMessageHandler>(NetworkErrorMessageHandler::class, null, null)
            )
        }
    }
}
