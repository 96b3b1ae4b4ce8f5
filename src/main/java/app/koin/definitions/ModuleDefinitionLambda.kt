/*
 * Fills a Koin Module with one group of definitions, chosen by the integer tag, so one lambda
 * class can serve as the body of many module blocks. invoke branches on tag. Each branch calls
 * single, which keeps one shared instance, or factory, which builds a new instance per lookup.
 * Each call passes a Definition that comes either from DefinitionFactory2 with a numeric selector
 * or from a named definition object. The only state is the immutable tag, so repeated invocations
 * on different modules register the same group each time.
 */
package app.koin.definitions

import com.work.app.mapper.PaymentsMapper
import com.work.app.mapper.impl.MatchMapperImpl
import com.work.app.mapper.impl.PaymentsMapperImpl
import com.work.app.other.PaymentExecutor
import com.work.app.other.PendingQuickLogin
import com.work.app.other.StakeExecutor
import com.work.app.repository.FeedbackRepository
import com.work.app.repository.LoginRepository
import com.work.app.repository.PaymentsRepository
import com.work.app.repository.impl.FeedbackRepositoryImpl
import com.work.app.repository.impl.LoginRepositoryImpl
import com.work.app.repository.impl.MatchRepositoryImpl
import com.work.app.repository.impl.OddinRepositoryImpl
import com.work.app.repository.impl.PaymentsRepositoryImpl
import com.work.app.repository.impl.TransactionsRepositoryImpl
import com.work.app.storage.FeedbackStorage
import com.work.app.storage.LoginStorage
import com.work.app.storage.PaymentsStorage
import com.work.app.storage.QuickLoginStorage
import com.work.app.storage.impl.FeedbackStorageImpl
import com.work.app.storage.impl.LoginStorageImpl
import com.work.app.storage.impl.QuickLoginStorageImpl
import com.work.app.ui.balanceFlow.impl.BalanceContentMapperImpl
import com.work.app.ui.changePasswordFlow.impl.ChangePasswordViewModel
import com.work.app.ui.fbromoney.impl.FBroMoneyViewModel
import com.work.app.ui.feedback.result.impl.ResultViewModel
import com.work.app.ui.feedback.step1.Step1ContentMapper
import com.work.app.ui.feedback.step1.impl.Step1ViewModel
import com.work.app.ui.feedback.step2.Step2ContentMapper
import com.work.app.ui.feedback.step2.impl.Step2ViewModel
import com.work.app.ui.historyFlow.HistoryContentMapper
import com.work.app.ui.mainMatchesFlow.contract.MainMatchesViewModel
import com.work.app.ui.mainMatchesFlow.mapper.MainMatchesContentMapper
import com.work.app.ui.mainMatchesFlow.mapper.impl.MainMatchesContentMapperImpl
import com.work.app.ui.oddinFlow.OddinViewModel
import com.work.app.ui.passAgainFlow.PassAgainDialogContract
import com.work.app.ui.paymentFlow.impl.PaymentsContentMapperImpl
import com.work.app.ui.paymentWebFlow.PaymentWebUrlOverrider
import com.work.app.ui.paymentWebFlow.PaymentWebViewViewModel
import com.work.app.ui.qlFlow.createPinCode.impl.CreatePinCodeViewModel
import com.work.app.ui.qlFlow.enableBiometrics.EnableBiometricsDialogContract
import com.work.app.ui.qlFlow.quickLogin.impl.QuickLoginViewModel
import com.work.app.ui.setPasswordDialogFlow.SetPasswordDialogContentMapper
import com.work.app.ui.setPasswordDialogFlow.SetPasswordDialogContract
import org.koin.core.definition.Definition
import org.koin.core.module.Module

/**
 * Body of the Koin `module { }` blocks; [tag] selects which set of definitions is registered.
 * The instances themselves are built by [DefinitionFactory2] and the definition objects of KoinDefinitionFunction.kt.
 */
class ModuleDefinitionLambda(@JvmField val tag: Int) : Function1<Module, Unit> {
    /**
     * The suppression covers the casts to Definition<T> in every branch. The type argument is
     * erased at runtime, so a selector that builds the wrong class is not caught by the cast
     * itself but only where the resolved instance is used as T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(module: Module): Unit {
        // Each tag maps to a fixed group. For example, tag 2 adds FeedbackStorage from selector 17
        // and FeedbackStorageImpl from selector 18, and nothing else.
        when (tag) {
            0 -> {
                // Tags 0 and 1 each register a single concrete implementation class, so lookups
                // must ask for that class rather than an interface.
                module.single<TransactionsRepositoryImpl>(definition = DefinitionFactory2(12) as Definition<TransactionsRepositoryImpl>)
            }
            1 -> {
                module.single<BalanceContentMapperImpl>(definition = DefinitionFactory2(11) as Definition<BalanceContentMapperImpl>)
            }
            2 -> {
                // The interface and the implementation get separate keys and separate selectors.
                // Whether both keys resolve to one shared object depends on what selectors 17 and
                // 18 build, not on these calls.
                module.single<FeedbackStorage>(definition = DefinitionFactory2(17) as Definition<FeedbackStorage>)
                module.single<FeedbackStorageImpl>(definition = DefinitionFactory2(18) as Definition<FeedbackStorageImpl>)
            }
            3 -> {
                // Screen view models are registered with factory, so each lookup gets a fresh
                // instance and no state carries over between screens. Selector 14 here is out of
                // sequence with 21 and 22.
                module.factory<Step1ViewModel>(definition = DefinitionFactory2(21) as Definition<Step1ViewModel>)
                module.factory<Step2ViewModel>(definition = DefinitionFactory2(22) as Definition<Step2ViewModel>)
                module.factory<ResultViewModel>(definition = DefinitionFactory2(14) as Definition<ResultViewModel>)
            }
            4 -> {
                // Tag 4 follows the same interface-plus-implementation pattern as tag 2, with
                // selectors 19 and 20.
                module.single<FeedbackRepository>(definition = DefinitionFactory2(19) as Definition<FeedbackRepository>)
                module.single<FeedbackRepositoryImpl>(definition = DefinitionFactory2(20) as Definition<FeedbackRepositoryImpl>)
            }
            5 -> {
                // Step content mappers are singles, so one mapper instance serves every Step1 and
                // Step2 view model created by the factories under tag 3.
                module.single<Step1ContentMapper>(definition = DefinitionFactory2(15) as Definition<Step1ContentMapper>)
                module.single<Step2ContentMapper>(definition = DefinitionFactory2(16) as Definition<Step2ContentMapper>)
            }
            // Tags 6 and 7 register nothing, so a module built with either stays empty.
            6 -> {
            }
            7 -> {
            }
            8 -> {
                module.single<HistoryContentMapper>(definition = DefinitionFactory2(23) as Definition<HistoryContentMapper>)
            }
            9 -> {
                // The dialog contract uses factory, so each dialog gets its own instance, while
                // its content mapper under tag 13 is a shared single.
                module.factory<SetPasswordDialogContract>(definition = DefinitionFactory2(27) as Definition<SetPasswordDialogContract>)
            }
            10 -> {
                module.single<LoginStorage>(definition = DefinitionFactory2(28) as Definition<LoginStorage>)
                module.single<LoginStorageImpl>(definition = DefinitionFactory2(29) as Definition<LoginStorageImpl>)
            }
            11 -> {
                module.factory<ChangePasswordViewModel>(definition = DefinitionFactory2(26) as Definition<ChangePasswordViewModel>)
            }
            12 -> {
                // Under this tag, the implementation comes from a named object and the interface
                // from selector 24. Both keys are only added here; the instance is created on
                // first lookup, so the order of these two lines does not decide which is built
                // first.
                module.single<LoginRepositoryImpl>(definition = LoginRepositoryDefinition as Definition<LoginRepositoryImpl>)
                module.single<LoginRepository>(definition = DefinitionFactory2(24) as Definition<LoginRepository>)
            }
            13 -> {
                module.single<SetPasswordDialogContentMapper>(definition = DefinitionFactory2(25) as Definition<SetPasswordDialogContentMapper>)
            }
            14 -> {
                // From tag 14 onward, definitions come from named objects instead of
                // DefinitionFactory2 selectors, except the LoginRepositoryImpl line above.
                module.factory<MainMatchesViewModel>(definition = MainMatchesViewModelDefinition as Definition<MainMatchesViewModel>)
            }
            15 -> {
                module.single<MainMatchesContentMapper>(definition = MainMatchesContentMapperDefinition as Definition<MainMatchesContentMapper>)
                module.single<MainMatchesContentMapperImpl>(definition = MainMatchesContentMapperImplDefinition as Definition<MainMatchesContentMapperImpl>)
            }
            16 -> {
                module.single<StakeExecutor>(definition = StakeExecutorDefinition as Definition<StakeExecutor>)
            }
            17 -> {
                module.single<MatchMapperImpl>(definition = MatchMapperImplDefinition as Definition<MatchMapperImpl>)
            }
            18 -> {
                // MatchRepositoryImpl uses factory, unlike the other repositories, so every
                // consumer receives its own repository instance.
                module.factory<MatchRepositoryImpl>(definition = MatchRepositoryDefinition as Definition<MatchRepositoryImpl>)
            }
            19 -> {
                module.factory<OddinViewModel>(definition = OddinViewModelDefinition as Definition<OddinViewModel>)
            }
            20 -> {
                module.single<OddinRepositoryImpl>(definition = OddinRepositoryDefinition as Definition<OddinRepositoryImpl>)
            }
            21 -> {
                // Tag 21 groups two unrelated payment types. Both are singles, so one executor and
                // one URL overrider are shared app-wide.
                module.single<PaymentExecutor>(definition = PaymentExecutorDefinition as Definition<PaymentExecutor>)
                module.single<PaymentWebUrlOverrider>(definition = PaymentWebUrlOverriderDefinition as Definition<PaymentWebUrlOverrider>)
            }
            22 -> {
                module.single<PaymentsStorage>(definition = PaymentsStorageDefinition as Definition<PaymentsStorage>)
            }
            23 -> {
                // As with the feedback and login groups, the mapper interface and its
                // implementation are registered under separate keys from separate definition
                // objects.
                module.single<PaymentsMapper>(definition = PaymentsMapperDefinition as Definition<PaymentsMapper>)
                module.single<PaymentsMapperImpl>(definition = PaymentsMapperImplDefinition as Definition<PaymentsMapperImpl>)
            }
            24 -> {
                module.factory<PaymentWebViewViewModel>(definition = PaymentWebViewViewModelDefinition as Definition<PaymentWebViewViewModel>)
                // Both payment-related view models are factories, so a new one is built on each
                // lookup.
                module.factory<FBroMoneyViewModel>(definition = FBroMoneyViewModelDefinition as Definition<FBroMoneyViewModel>)
            }
            25 -> {
                module.single<PaymentsRepository>(definition = PaymentsRepositoryDefinition as Definition<PaymentsRepository>)
                module.single<PaymentsRepositoryImpl>(definition = PaymentsRepositoryImplDefinition as Definition<PaymentsRepositoryImpl>)
            }
            26 -> {
                module.single<PaymentsContentMapperImpl>(definition = PaymentsContentMapperDefinition as Definition<PaymentsContentMapperImpl>)
            }
            27 -> {
                // PendingQuickLogin is a single, so any state it holds is shared between lookups,
                // while the two dialog contracts below are built fresh per request.
                module.single<PendingQuickLogin>(definition = PendingQuickLoginDefinition as Definition<PendingQuickLogin>)
                module.factory<EnableBiometricsDialogContract>(definition = EnableBiometricsDialogContractDefinition as Definition<EnableBiometricsDialogContract>)
                module.factory<PassAgainDialogContract>(definition = PassAgainDialogContractDefinition as Definition<PassAgainDialogContract>)
            }
            28 -> {
                module.single<QuickLoginStorage>(definition = QuickLoginStorageDefinition as Definition<QuickLoginStorage>)
                // The quick-login storage interface and implementation follow the same two-key
                // pattern as the other storage groups.
                module.single<QuickLoginStorageImpl>(definition = QuickLoginStorageImplDefinition as Definition<QuickLoginStorageImpl>)
            }
            else -> {
                // The else branch catches every tag outside 0–28, for example 29 or -1. Any such
                // value therefore registers these two quick-login view models rather than failing.
                module.factory<CreatePinCodeViewModel>(definition = CreatePinCodeViewModelDefinition as Definition<CreatePinCodeViewModel>)
                module.factory<QuickLoginViewModel>(definition = QuickLoginViewModelDefinition as Definition<QuickLoginViewModel>)
            }
        }
    }
}
