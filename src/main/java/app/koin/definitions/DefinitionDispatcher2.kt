/*
 * Builds the object for one Koin definition, chosen by the integer index fixed when the dispatcher
 * is constructed, so a single class can stand in as the body of many definitions. Each call runs
 * one branch: it reads caller parameters by position and type from the ParametersHolder, resolves
 * other dependencies from the given Scope, and either constructs an instance or hands off to the
 * definition registered for a concrete type. Some branches only forward to another type's
 * definition, so the object returned is whatever that definition yields. The index is the only
 * state the dispatcher keeps.
 */
package app.koin.definitions

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.work.api.model.Bonus
import com.work.api.model.PlacedBet
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.handler.impl.CouponErrorMessageHandler
import com.work.app.koin.PreviewBalanceStorage
import com.work.app.koin.PreviewJsCheckerRepository
import com.work.app.model.CouponType
import com.work.app.model.CustomLinkify
import com.work.app.model.DeviceUUIDHolder
import com.work.app.model.Screen
import com.work.app.model.SelectCountryBundle
import com.work.app.model.TotalOrHandicapChanging
import com.work.app.other.ActualContextProvider
import com.work.app.other.CommonUpdateEvent
import com.work.app.other.JsCheckerIdsProvider
import com.work.app.other.MainNavCmdPipeline
import com.work.app.other.NavCmdPipeline
import com.work.app.other.PendingQuickLogin
import com.work.app.other.StoriesElementLoader
import com.work.app.other.impl.ActualContextProviderImpl
import com.work.app.other.impl.BannerSizesImpl
import com.work.app.other.impl.CoeffChangesStorageImpl
import com.work.app.other.impl.HtmlCacheImpl
import com.work.app.other.impl.LinkResolverImpl
import com.work.app.other.impl.NavCmdPipelineImpl
import com.work.app.other.impl.UserRepositoryInitializerImpl
import com.work.app.other.navigation.NavCmdPipelineNewImpl
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.report.AppReport
import com.work.app.report.impl.AppReportImpl
import com.work.app.repository.CouponRepository
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.BetSettings
import com.work.app.storage.GameSettings
import com.work.app.storage.UISettings
import com.work.app.storage.impl.ApplicationRuntimeStorageImpl
import com.work.app.storage.impl.QuickLoginStorageImpl
import com.work.app.storage.impl.StatisticStorageImpl
import com.work.app.storage.impl.StoriesStatisticsStorageImpl
import com.work.app.storage.impl.UserStorageImpl
import com.work.app.ui.basketFlow.impl.BasketContentMapperImpl
import com.work.app.ui.basketFlow.impl.BasketDialogContractImpl
import com.work.app.ui.betFlow.success.impl.BetSuccessDialogContractImpl
import com.work.app.ui.bonusInfoDialogFlow.BonusInfoDialogContentMapper
import com.work.app.ui.bonusInfoDialogFlow.impl.BonusInfoDialogContractImpl
import com.work.app.ui.fastBetConfigureFlow.impl.FastBetConfigureDialogContractImpl
import com.work.app.ui.selectCountryFlow.SelectCountryContentMapper
import com.work.app.ui.selectCountryFlow.impl.SelectCountryContractImpl
import com.work.app.ui.selectorFlow.impl.SelectorDialogContractImpl
import com.work.app.ui.selectorFlow.model.SelectorDialogModel
import com.work.app.ui.storiesFlow.StoriesComponentController
import com.work.app.uiCoreCompose.components.betting.bonuses.BonusesContentMapper
import com.work.app.uiCoreCompose.preview.PreviewDeeplinkAnalyzer
import com.work.app.uiCoreCompose.preview.PreviewLinkResolver
import com.work.app.uiCoreCompose.preview.PreviewNavCmdPipeline
import com.work.app.uiCoreCompose.routing.composeDialog.impl.ComposeDialogsRoutingHostImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/** Koin definition bodies, the one to run selected by [index]. */
class DefinitionDispatcher2(val index: Int) : (Scope, ParametersHolder) -> Any? {
    /**
     * Index 0 to 28 selects a branch; every other value, negatives included, reaches the final
     * else branch, so a wrong index silently yields an ActualContextProviderImpl rather than
     * failing.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder): Any? {
        return when (index) {
            0 ->  {
                // Position 0 must hold a SelectorDialogModel, the only caller-supplied value for
                // this dialog contract.
                val model: SelectorDialogModel = it.elementAt<SelectorDialogModel>(0, SelectorDialogModel::class)
                SelectorDialogContractImpl(model)
            }
            1 ->  {
                // Resolves NavCmdPipelineNewImpl through Koin rather than constructing it, so this
                // definition hands back the object that type's own definition yields.
                scope.get<NavCmdPipelineNewImpl>()
            }
            2 ->  {
                // Builds a new instance each time this branch runs.
                CoeffChangesStorageImpl()
            }
            3 ->  {
                // Hands the Application from the Koin context to the holder, so the Android
                // application must be registered with Koin before this branch runs.
                DeviceUUIDHolder(scope.androidApplication())
            }
            4 ->  {
                JsCheckerIdsProvider(scope.androidApplication())
            }
            5 ->  {
                CustomLinkify()
            }
            6 ->  {
                // Resolves HtmlCacheImpl through Koin, while branch 7 constructs one directly;
                // this lets a second type be served by the HtmlCacheImpl definition.
                scope.get<HtmlCacheImpl>()
            }
            7 ->  {
                HtmlCacheImpl()
            }
            8 ->  {
                UserRepositoryInitializerImpl(scope.get<UserStorageImpl>(), scope.get<PendingQuickLogin>(), scope.get<QuickLoginStorageImpl>(), scope.get<MainNavCmdPipeline>())
            }
            9 ->  {
                LinkResolverImpl(scope.androidApplication(), scope.get<UserRepository>(), scope.get<DeepLinkAnalyzer>())
            }
            10 ->  {
                StoriesComponentController(scope.get<AppReport>(), scope.get<NavCmdPipelineImpl>(), scope.get<StoriesElementLoader>(), scope.get<StoriesStatisticsStorageImpl>())
            }
            11 ->  {
                // Returns the phone number library's shared instance instead of constructing a new
                // one.
                PhoneNumberUtil.getInstance()
            }
            12 ->  {
                // Position 0 must be a SelectCountryBundle; the content mapper comes from the
                // scope.
                val bundle: SelectCountryBundle = it.elementAt<SelectCountryBundle>(0, SelectCountryBundle::class)
                SelectCountryContractImpl(scope.get<SelectCountryContentMapper>(), bundle)
            }
            13 ->  {
                CommonUpdateEvent()
            }
            14 ->  {
                // The three parameters are read in the order Screen, CouponType,
                // TotalOrHandicapChanging.
                val screen: Screen = it.elementAt<Screen>(0, Screen::class)
                val type: CouponType = it.elementAt<CouponType>(1, CouponType::class)
                val changing: TotalOrHandicapChanging = it.elementAt<TotalOrHandicapChanging>(2, TotalOrHandicapChanging::class)
                // Forwards the parameters in the same order, at positions 0, 1 and 2, as branch 15
                // reads them back, so reordering either side makes the BasketDialogContractImpl
                // definition read the wrong type.
                scope.get<BasketDialogContractImpl> { parametersOf(screen, type, changing) }
            }
            15 ->  {
                val screen: Screen = it.elementAt<Screen>(0, Screen::class)
                val type: CouponType = it.elementAt<CouponType>(1, CouponType::class)
                val changing: TotalOrHandicapChanging = it.elementAt<TotalOrHandicapChanging>(2, TotalOrHandicapChanging::class)
                // Dependencies are resolved one by one before construction; the order they are
                // fetched in does not matter, but the call below passes them by position in a
                // different order.
                val report = scope.get<AppReport>()
                val uiSettings = scope.get<UISettings>()
                val betSettings = scope.get<BetSettings>()
                val gameSettings = scope.get<GameSettings>()
                val userRepository = scope.get<UserRepository>()
                val pipeline = scope.get<NavCmdPipeline>()
                val couponRepository = scope.get<CouponRepository>()
                val contentMapper = scope.get<BasketContentMapperImpl>()
                val errorHandler = scope.get<CouponErrorMessageHandler>()
                val bonusesMapper = scope.get<BonusesContentMapper>()
                val currenciesRepository = scope.get<CurrenciesRepository>()
                val settingsGetter = scope.get<RemoteSettingsGetter>()
                // Argument order follows the constructor, not the order the values were resolved
                // in, so a change here must be checked against the constructor's parameter list.
                BasketDialogContractImpl(contentMapper, bonusesMapper, currenciesRepository, settingsGetter, type, report, screen, uiSettings, betSettings, gameSettings, pipeline, userRepository, couponRepository, errorHandler, changing)
            }
            16 ->  {
                val screen: Screen = it.elementAt<Screen>(0, Screen::class)
                // Forwards only the Screen to the FastBetConfigureDialogContractImpl definition,
                // which branch 17 reads back at position 0.
                scope.get<FastBetConfigureDialogContractImpl> { parametersOf(screen) }
            }
            17 ->  {
                // Reads the Screen inline at position 0 and resolves the remaining five
                // dependencies from the scope.
                FastBetConfigureDialogContractImpl(it.elementAt<Screen>(0, Screen::class), scope.get<AppReport>(), scope.get<GameSettings>(), scope.get<UserRepository>(), scope.get<CurrenciesRepository>(), scope.get<RemoteSettingsGetter>())
            }
            18 ->  {
                val bet: PlacedBet = it.elementAt<PlacedBet>(0, PlacedBet::class)
                // Wraps the PlacedBet at position 0 again so the BetSuccessDialogContractImpl
                // definition can read it back at the same position.
                scope.get<BetSuccessDialogContractImpl> { parametersOf(bet) }
            }
            19 ->  {
                val bet: PlacedBet = it.elementAt<PlacedBet>(0, PlacedBet::class)
                // Unlike the other branches, this one asks for the concrete AppReportImpl rather
                // than AppReport.
                val report = scope.get<AppReportImpl>()
                val gameSettings = scope.get<GameSettings>()
                val pipeline = scope.get<NavCmdPipeline>()
                val userRepository = scope.get<UserRepository>()
                val statisticStorage = scope.get<StatisticStorageImpl>()
                val contextProvider = scope.get<ActualContextProvider>()
                val runtimeStorage = scope.get<ApplicationRuntimeStorageImpl>()
                BetSuccessDialogContractImpl(gameSettings, userRepository, contextProvider, report, bet, pipeline, statisticStorage, runtimeStorage)
            }
            20 ->  {
                val bonus: Bonus = it.elementAt<Bonus>(0, Bonus::class)
                // Here the Bonus comes first and the Screen second, the reverse of where other
                // branches expect a Screen, so callers must pass them in this order.
                val screen: Screen = it.elementAt<Screen>(1, Screen::class)
                val report = scope.get<AppReport>()
                val userRepository = scope.get<UserRepository>()
                val contentMapper = scope.get<BonusInfoDialogContentMapper>()
                BonusInfoDialogContractImpl(contentMapper, bonus, screen, report, userRepository)
            }
            21 ->  {
                // Passes a fixed string to the routing host constructor.
                ComposeDialogsRoutingHostImpl("secondary")
            }
            22 ->  {
                PreviewJsCheckerRepository()
            }
            23 ->  {
                BannerSizesImpl()
            }
            24 ->  {
                CustomLinkify()
            }
            25 ->  {
                // Referenced without a constructor call, so every call returns the same object
                // instance; branches 26 and 28 do the same.
                PreviewNavCmdPipeline
            }
            26 ->  {
                PreviewDeeplinkAnalyzer
            }
            27 ->  {
                // Unlike the object references around it, this builds a new instance on each call.
                PreviewBalanceStorage()
            }
            28 ->  {
                PreviewLinkResolver
            }
            else ->  {
                // Fallback for any unmatched index; resolves ActualContextProviderImpl from the
                // scope rather than constructing it.
                scope.get<ActualContextProviderImpl>()
            }
        }
    }
}
