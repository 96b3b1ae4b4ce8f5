/*
 * Supplies the object-building code behind Koin definitions as one callable class, so each
 * definition can be backed by an instance holding a fixed index instead of its own lambda. Koin
 * calls invoke with the resolving scope and the caller's parameters. The when on index then either
 * constructs an implementation, pulling every constructor dependency from that scope, or forwards
 * the request to another definition by asking the scope for a concrete class. Several branches
 * consume types built by other indices, so those definitions must be resolvable from the same
 * scope. Branches 22, 26 and 27 also read positional parameters, which fixes the order in which
 * callers must pass them.
 */
package app.koin.definitions

import android.content.SharedPreferences
import com.work.app.handler.impl.HistoryErrorMessageHandler
import com.work.app.handler.impl.LoginErrorMessageHandler
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.koin.mapperModules
import com.work.app.koin.balanceModules
import com.work.app.koin.feedbackModules
import com.work.app.koin.historyModules
import com.work.app.koin.loginModules
import com.work.app.mapper.impl.ChampMatchesMapperImpl
import com.work.app.mapper.impl.CouponMapperImpl
import com.work.app.mapper.impl.SplashScreensMapperImpl
import com.work.app.mapper.impl.SportClubMapperImpl
import com.work.app.model.AuthBundle
import com.work.app.network.ApiScope
import com.work.app.other.EventsHolder
import com.work.app.other.GlobalBlockLoading
import com.work.app.other.NavCmdPipeline
import com.work.app.other.impl.EventsImpl
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.report.AppReport
import com.work.app.report.impl.AppReportImpl
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.AuthRepositoryImpl
import com.work.app.repository.impl.ChangePasswordRepositoryImpl
import com.work.app.repository.impl.FeedbackRepositoryImpl
import com.work.app.repository.impl.LoginRepositoryImpl
import com.work.app.repository.impl.MessagesRepositoryImpl
import com.work.app.repository.impl.NewBonusesRepositoryImpl
import com.work.app.repository.impl.PromoCodeApplierRepositoryImpl
import com.work.app.repository.impl.TransactionsRepositoryImpl
import com.work.app.storage.SpecialOffersStorage
import com.work.app.storage.impl.ApplicationRuntimeStorageImpl
import com.work.app.storage.impl.FeedbackStorageImpl
import com.work.app.storage.impl.LastLoginStorageImpl
import com.work.app.storage.impl.LocalCouponStorageImpl
import com.work.app.storage.impl.LoginStorageImpl
import com.work.app.storage.impl.PushTokenStorageImpl
import com.work.app.storage.impl.StatisticStorageImpl
import com.work.app.storage.impl.UISettingsImpl
import com.work.app.ui.balanceFlow.impl.BalanceContentMapperImpl
import com.work.app.ui.balanceFlow.impl.BalanceViewModel
import com.work.app.ui.changePasswordFlow.impl.ChangePasswordViewModel
import com.work.app.ui.common.bottomContent.basketButton.impl.BasketButtonContentMapperImpl
import com.work.app.ui.feedback.result.impl.ResultViewModel
import com.work.app.ui.feedback.step1.Step1ContentMapper
import com.work.app.ui.feedback.step1.impl.Step1ContentMapperImpl
import com.work.app.ui.feedback.step1.impl.Step1ViewModel
import com.work.app.ui.feedback.step2.Step2ContentMapper
import com.work.app.ui.feedback.step2.impl.Step2ContentMapperImpl
import com.work.app.ui.feedback.step2.impl.Step2ViewModel
import com.work.app.ui.helpOfUserFlow.impl.HelpOfUserDialogContentMapperImpl
import com.work.app.ui.historyFlow.impl.HistoryContentMapperImpl
import com.work.app.ui.linkEditFlow.impl.LinkEditContentMapperImpl
import com.work.app.ui.selectCountryFlow.impl.SelectCountryContentMapperImpl
import com.work.app.ui.setPasswordDialogFlow.SetPasswordDialogContentMapper
import com.work.app.ui.setPasswordDialogFlow.impl.SetPasswordDialogContentMapperImpl
import com.work.app.ui.setPasswordDialogFlow.impl.SetPasswordDialogContractImpl
import com.work.app.ui.setPasswordDialogFlow.model.SetPasswordDialogBundle
import com.work.app.ui.specialOffersFlow.impl.SpecialOffersContentMapperImpl
import com.work.app.ui.updateFlow.descriptionDialog.impl.UpdateDescriptionDialogContentMapperImpl
import com.work.app.uiCoreCompose.components.betting.bonuses.impl.BonusesContentMapperImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Koin definition bodies of the mapper, balance, feedback, history and login modules,
 * the one to run being chosen by [index].
 */
class DefinitionFactory2(
    val index: Int,
) : (Scope, ParametersHolder) -> Any {
    /**
     * Returns Any because the overridden function type does, so the declaring definition must cast
     * to its own type. Each branch yields the last expression of its with block, which is the
     * constructed or resolved object. Dependencies are looked up at call time, in the order the
     * named arguments are written. A failed lookup throws before the constructor runs, so no
     * half-built object is returned.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any =
        when (index) {
            // Index 0 builds the special offers mapper from the network error handler and the
            // offers storage. Indices 1 to 10 are the other mapper definitions, and among them
            // only index 9 resolves a dependency; the rest call no-argument constructors.
            0 ->
                with(mapperModules) {
                    SpecialOffersContentMapperImpl(
                        errorHandler = scope.get<NetworkErrorMessageHandler>(),
                        storage = scope.get<SpecialOffersStorage>(),
                    )
                }
            1 ->
                with(mapperModules) {
                    LinkEditContentMapperImpl()
                }
            2 ->
                with(mapperModules) {
                    SelectCountryContentMapperImpl()
                }
            3 ->
                with(mapperModules) {
                    SportClubMapperImpl()
                }
            4 ->
                with(mapperModules) {
                    BasketButtonContentMapperImpl()
                }
            5 ->
                with(mapperModules) {
                    BonusesContentMapperImpl()
                }
            6 ->
                with(mapperModules) {
                    HelpOfUserDialogContentMapperImpl()
                }
            7 ->
                with(mapperModules) {
                    UpdateDescriptionDialogContentMapperImpl()
                }
            8 ->
                with(mapperModules) {
                    ChampMatchesMapperImpl()
                }
            9 ->
                with(mapperModules) {
                    // Looks the coupon storage up by its concrete class, so the scope must be able
                    // to resolve a definition under the LocalCouponStorageImpl type itself.
                    CouponMapperImpl(
                        localCouponStorage = scope.get<LocalCouponStorageImpl>(),
                    )
                }
            10 ->
                with(mapperModules) {
                    SplashScreensMapperImpl()
                }
            // Indices 11 to 13 make up the balance definitions. The mapper built here needs the
            // user repository and the network error handler.
            11 ->
                with(balanceModules) {
                    BalanceContentMapperImpl(
                        userRepository = scope.get<UserRepository>(),
                        errorMessageHandler = scope.get<NetworkErrorMessageHandler>(),
                    )
                }
            12 ->
                with(balanceModules) {
                    // Each call constructs a fresh repository around the resolved ApiScope.
                    TransactionsRepositoryImpl(
                        apiScope = scope.get<ApiScope>(),
                    )
                }
            13 ->
                with(balanceModules) {
                    // Takes twelve dependencies. The mapper and transactions repository are
                    // requested as the concrete classes that indices 11 and 12 construct, so those
                    // definitions must resolve under exactly those class types.
                    BalanceViewModel(
                        appReport = scope.get<AppReport>(),
                        uiSettings = scope.get<UISettingsImpl>(),
                        eventsRepository = scope.get<EventsHolder>(),
                        navCmdPipeline = scope.get<NavCmdPipeline>(),
                        userRepository = scope.get<UserRepository>(),
                        globalBlockLoading = scope.get<GlobalBlockLoading>(),
                        messagesRepository = scope.get<MessagesRepositoryImpl>(),
                        errorMessageHandler = scope.get<NetworkErrorMessageHandler>(),
                        newBonusesRepository = scope.get<NewBonusesRepositoryImpl>(),
                        mapper = scope.get<BalanceContentMapperImpl>(),
                        transactionsRepository = scope.get<TransactionsRepositoryImpl>(),
                        promoCodeApplierRepository = scope.get<PromoCodeApplierRepositoryImpl>(),
                    )
                }
            // Indices 14 to 22 make up the feedback definitions. The first three call no-argument
            // constructors.
            14 ->
                with(feedbackModules) {
                    ResultViewModel()
                }
            15 ->
                with(feedbackModules) {
                    Step1ContentMapperImpl()
                }
            16 ->
                with(feedbackModules) {
                    Step2ContentMapperImpl()
                }
            17 ->
                with(feedbackModules) {
                    // Builds nothing itself. It returns whatever the scope resolves for
                    // FeedbackStorageImpl, the class index 18 constructs, so the object and its
                    // lifetime come from that other definition.
                    scope.get<FeedbackStorageImpl>()
                }
            18 ->
                with(feedbackModules) {
                    // Requires the SharedPreferences registered under the qualifier shared_prefs.
                    // An unqualified SharedPreferences definition would not match this lookup.
                    FeedbackStorageImpl(
                        preferences = scope.get<SharedPreferences>(named("shared_prefs")),
                    )
                }
            19 ->
                with(feedbackModules) {
                    // Uses the same forwarding pattern for FeedbackRepositoryImpl, whose
                    // construction is index 20.
                    scope.get<FeedbackRepositoryImpl>()
                }
            20 ->
                with(feedbackModules) {
                    // Its feedback storage is the FeedbackStorageImpl type that index 18
                    // constructs, and the user repository and remote settings come from the scope.
                    FeedbackRepositoryImpl(
                        apiScope = scope.get<ApiScope>(),
                        userRepository = scope.get<UserRepository>(),
                        feedbackStorage = scope.get<FeedbackStorageImpl>(),
                        remoteSettingsGetter = scope.get<RemoteSettingsStorage>(),
                    )
                }
            21 ->
                with(feedbackModules) {
                    // The mapper is requested by the Step1ContentMapper type, not by the
                    // Step1ContentMapperImpl class that index 15 builds.
                    Step1ViewModel(
                        step1ContentMapper = scope.get<Step1ContentMapper>(),
                    )
                }
            22 ->
                with(feedbackModules) {
                    // Reads positive from parameter position 0 as a Boolean, so whoever requests
                    // this view model must pass that flag first. If no parameter is supplied at
                    // that position, resolution fails. The Step2 mapper is requested by its
                    // Step2ContentMapper type, while index 16 constructs the implementation class.
                    Step2ViewModel(
                        positive = parameters.elementAt<Boolean>(0, Boolean::class),
                        appReport = scope.get<AppReportImpl>(),
                        statisticStorage = scope.get<StatisticStorageImpl>(),
                        feedbackRepository = scope.get<FeedbackRepositoryImpl>(),
                        step2ContentMapper = scope.get<Step2ContentMapper>(),
                        errorMessageHandler = scope.get<NetworkErrorMessageHandler>(),
                    )
                }
            23 ->
                with(historyModules) {
                    // Uses the history-specific error handler rather than the network handler that
                    // the other mappers here receive.
                    HistoryContentMapperImpl(
                        errorMessageHandler = scope.get<HistoryErrorMessageHandler>(),
                    )
                }
            24 ->
                with(loginModules) {
                    // Index 24 returns the scope's own LoginRepositoryImpl rather than
                    // constructing one, so its lifetime is governed by that definition.
                    scope.get<LoginRepositoryImpl>()
                }
            25 ->
                with(loginModules) {
                    // Builds the set-password mapper class. Index 27 asks the scope for it by the
                    // SetPasswordDialogContentMapper type instead.
                    SetPasswordDialogContentMapperImpl()
                }
            26 ->
                with(loginModules) {
                    // authBundle comes from parameter position 0. The events holder, auth, login,
                    // change-password, push token and runtime storage dependencies are all
                    // requested as concrete classes, so each must be resolvable under that class
                    // type.
                    ChangePasswordViewModel(
                        authBundle = parameters.elementAt<AuthBundle>(0, AuthBundle::class),
                        eventsHolder = scope.get<EventsImpl>(),
                        authRepository = scope.get<AuthRepositoryImpl>(),
                        userRepository = scope.get<UserRepository>(),
                        loginRepository = scope.get<LoginRepositoryImpl>(),
                        pushTokenStorage = scope.get<PushTokenStorageImpl>(),
                        errorMessageHandler = scope.get<NetworkErrorMessageHandler>(),
                        remoteSettingsGetter = scope.get<RemoteSettingsStorage>(),
                        changePasswordRepository = scope.get<ChangePasswordRepositoryImpl>(),
                        applicationRuntimeStorage = scope.get<ApplicationRuntimeStorageImpl>(),
                    )
                }
            27 ->
                with(loginModules) {
                    // Expects two positional parameters: AuthBundle at position 0 and
                    // SetPasswordDialogBundle at position 1. Callers must pass them in that order,
                    // and omitting the second makes resolution fail. Both login storages and the
                    // login repository are resolved from the scope by their concrete classes.
                    SetPasswordDialogContractImpl(
                        authBundle = parameters.elementAt<AuthBundle>(0, AuthBundle::class),
                        setPasswordDialogBundle = parameters.elementAt<SetPasswordDialogBundle>(1, SetPasswordDialogBundle::class),
                        appReport = scope.get<AppReport>(),
                        loginStorage = scope.get<LoginStorageImpl>(),
                        contentMapper = scope.get<SetPasswordDialogContentMapper>(),
                        loginRepository = scope.get<LoginRepositoryImpl>(),
                        lastLoginStorage = scope.get<LastLoginStorageImpl>(),
                        changePasswordRepository = scope.get<ChangePasswordRepositoryImpl>(),
                        loginErrorMessageHandler = scope.get<LoginErrorMessageHandler>(),
                    )
                }
            28 ->
                with(loginModules) {
                    // Forwards to the scope's definition for LoginStorageImpl, which the else
                    // branch constructs.
                    scope.get<LoginStorageImpl>()
                }
            else ->
                with(loginModules) {
                    // The else branch catches every index outside 0 to 28, including negative
                    // values and anything above 28. Any such index therefore yields a new
                    // LoginStorageImpl rather than an error. It reads the same
                    // shared_prefs-qualified SharedPreferences as index 18.
                    LoginStorageImpl(
                        preferences = scope.get<SharedPreferences>(named("shared_prefs")),
                    )
                }
        }
}
