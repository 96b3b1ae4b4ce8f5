/*
 * Turns an integer kind into one mapper object for a Koin definition: an instance acts as a
 * function of a Scope and a ParametersHolder, and each call switches on the kind fixed at
 * construction. Most branches construct a mapper and pull its collaborators from the scope with
 * get. The type each get resolves comes from the constructor parameter or from an explicit type
 * argument. Kinds 1 and 8 also read an Int from the definition parameters, and kinds 9, 11 and 18
 * hand off to the scope instead of constructing. The result is typed Any, so the caller must know
 * which type each kind yields.
 */
package app.koin.definitions

import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.koin.mapperModules
import com.work.app.mapper.impl.FavouriteMatchesMapperImpl
import com.work.app.mapper.impl.LiveVideosMapperImpl
import com.work.app.mapper.impl.PromoMediaMapperImpl
import com.work.app.storage.impl.BitmapFileStorageImpl
import com.work.app.ui.bonusInfoDialogFlow.impl.BonusInfoDialogContentMapperImpl
import com.work.app.ui.champMatchesFlow.impl.ChampMatchesContentMapperImpl
import com.work.app.ui.coefficientSettingsFlow.impl.CoefficientsSettingsContentMapperImpl
import com.work.app.ui.configureSportsFlow.impl.ConfigureSportsContentMapperImpl
import com.work.app.ui.emailFlow.settings.impl.EmailSettingsContentMapperImpl
import com.work.app.ui.favouritesFlow.impl.FavouritesContentMapperImpl
import com.work.app.ui.favouritesFlow.nested.favouritesPage.impl.FavouritesPageContentMapperImpl
import com.work.app.ui.languageSettingsFlow.impl.LanguageSettingsContentMapperImpl
import com.work.app.ui.lineFlow.impl.LineContentMapperImpl
import com.work.app.ui.liveFlow.impl.LiveContentMapperImpl
import com.work.app.ui.liveFlow.nested.liveMatchesPage.impl.LiveMatchesPageContentMapperImpl
import com.work.app.ui.liveVideosFlow.impl.LiveVideosContentMapperImpl
import com.work.app.ui.matchFlow.mapper.MatchContentMapperImpl
import com.work.app.ui.matchFlow.mapper.TimelineContentMapperImpl
import com.work.app.ui.matchesFlow.impl.MMatchesContentMapperImpl
import com.work.app.ui.networkViewerFlow.domain.impl.NVDomainContentMapperImpl
import com.work.app.ui.networkViewerFlow.domains.impl.NVDomainsContentMapperImpl
import com.work.app.ui.networkViewerFlow.exploreHttpData.impl.NVExploreHttpDataContentMapperImpl
import com.work.app.ui.networkViewerFlow.httpData.impl.NVHttpDataContentMapperImpl
import com.work.app.ui.networkViewerFlow.impl.HttpDataItemMapperImpl
import com.work.app.ui.santevaDialogFlow.impl.SantevaDialogContentMapperImpl
import com.work.app.ui.securitySettingsFlow.impl.SecuritySettingsContentMapperImpl
import com.work.app.ui.selectCountryFlow.impl.SelectCountryContentMapperImpl
import com.work.app.ui.testComponentsScreen.impl.TestComponentsContentMapperImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the mapper instance of the Koin definition selected by [kind]. */
class KoinDefinitionFactory(val kind: Int)
    :(Scope, ParametersHolder) -> Any {
        /**
         * Collaborators are resolved on every call, not when the factory is created, so a type
         * missing from the scope fails here as a Koin resolution error. Constructing branches
         * return a new object per call.
         */
        override fun invoke(scope: Scope, holder: ParametersHolder): Any {
            val modules = mapperModules
            // The kind is matched as an exact Int. Any value outside 0 to 28, such as -1 or 29,
            // falls to the else branch and yields a SelectCountryContentMapperImpl instead of
            // failing.
            return when (kind) {
                0 -> FavouriteMatchesMapperImpl()
                1 -> {
                    // The tab index is taken from the first definition parameter before any dependency is resolved
                    val (liveTabIndex: Int) = holder
                    // Destructuring uses the holder's first component, so requesting this kind
                    // without parameters fails before construction. The Int read here is passed on
                    // as sportId.
                    LiveContentMapperImpl(
                        sportsSorting = scope.get(),
                        sportId = liveTabIndex,
                        statisticStorage = scope.get(),
                        errorMessageHandler = scope.get<NetworkErrorMessageHandler>(),
                        horizontalSportsContentMapper = scope.get()
                    )
                }
                // Kinds 2, 3, 4, 7 and 10 build different mappers from the same three
                // collaborators. The error handler is requested by its concrete class, while the
                // other two take the type declared by the constructor parameter.
                2 -> LiveMatchesPageContentMapperImpl(
                    statisticsChecker = scope.get(),
                    errorMessageHandler = scope.get<NetworkErrorMessageHandler>(),
                    timelineAvailabilityProvider = scope.get()
                )
                3 -> MMatchesContentMapperImpl(
                    statisticsChecker = scope.get(),
                    errorMessageHandler = scope.get<NetworkErrorMessageHandler>(),
                    timelineAvailabilityProvider = scope.get()
                )
                4 -> LiveVideosContentMapperImpl(
                    statisticsChecker = scope.get(),
                    errorMessageHandler = scope.get<NetworkErrorMessageHandler>(),
                    timelineAvailabilityProvider = scope.get()
                )
                5 -> TestComponentsContentMapperImpl(bonusesContentMapper = scope.get())
                6 -> LiveVideosMapperImpl()
                7 -> ChampMatchesContentMapperImpl(
                    statisticsChecker = scope.get(),
                    errorMessageHandler = scope.get<NetworkErrorMessageHandler>(),
                    timelineAvailabilityProvider = scope.get()
                )
                8 -> {
                    // Same pattern as kind 1: the first definition parameter supplies the initial
                    // tab index, so a call without parameters fails.
                    val (favouritesTabInitialIndex: Int) = holder
                    FavouritesContentMapperImpl(
                        sportsSorting = scope.get(),
                        sportId = favouritesTabInitialIndex,
                        statisticStorage = scope.get(),
                        errorMessageHandler = scope.get<NetworkErrorMessageHandler>(),
                        horizontalSportsContentMapper = scope.get()
                    )
                }
                // Resolves from the scope instead of constructing, so the instance and its
                // lifetime come from whatever definition the scope holds for this type. Kind 10 is
                // the branch here that builds FavouritesPageContentMapperImpl directly.
                9 -> scope.get<FavouritesPageContentMapperImpl>()
                10 -> FavouritesPageContentMapperImpl(
                    statisticsChecker = scope.get(),
                    errorMessageHandler = scope.get<NetworkErrorMessageHandler>(),
                    timelineAvailabilityProvider = scope.get()
                )
                // Delegates to the scope like kind 9; kind 22 is the branch here that constructs
                // PromoMediaMapperImpl.
                11 -> scope.get<PromoMediaMapperImpl>()
                12 -> MatchContentMapperImpl()
                13 -> TimelineContentMapperImpl(errorMessageHandler = scope.get<NetworkErrorMessageHandler>())
                14 -> LineContentMapperImpl(
                    sportsSorting = scope.get(),
                    errorMessageHandler = scope.get<NetworkErrorMessageHandler>(),
                )
                15 -> ConfigureSportsContentMapperImpl(
                    sportsSorting = scope.get(),
                    errorMessageHandler = scope.get<NetworkErrorMessageHandler>(),
                )
                16 -> EmailSettingsContentMapperImpl()
                17 -> SantevaDialogContentMapperImpl()
                // Delegates to the scope like kind 9; kind 19 is the branch here that constructs
                // this type.
                18 -> scope.get<SecuritySettingsContentMapperImpl>()
                // androidApplication reads the Application from the Koin container, so this kind
                // needs Koin started with an Android context. The same holds for kind 22.
                19 -> SecuritySettingsContentMapperImpl(application = scope.androidApplication())
                20 -> LanguageSettingsContentMapperImpl(errorMessageHandler = scope.get<NetworkErrorMessageHandler>())
                21 -> BonusInfoDialogContentMapperImpl(languageSettings = scope.get())
                // The bitmap storage is requested by its implementation class, so the scope must
                // hold a definition registered under BitmapFileStorageImpl itself.
                22 -> PromoMediaMapperImpl(
                    application = scope.androidApplication(),
                    bitmapFileStorage = scope.get<BitmapFileStorageImpl>(),
                )
                23 -> CoefficientsSettingsContentMapperImpl()
                24 -> HttpDataItemMapperImpl()
                // Kinds 25 and 26 take the item mapper from the scope rather than building one, so
                // they receive whatever instance the scope provides for that type.
                25 -> NVDomainsContentMapperImpl(httpDataItemMapper = scope.get())
                26 -> NVDomainContentMapperImpl(httpDataItemMapper = scope.get())
                27 -> NVHttpDataContentMapperImpl()
                28 -> NVExploreHttpDataContentMapperImpl(
                    uiSettings = scope.get(),
                    actualContextProvider = scope.get(),
                )
                else -> SelectCountryContentMapperImpl()
            }
        }
    }
