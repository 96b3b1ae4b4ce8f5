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
 * The instances themselves are built by [InstanceDefinitionLambda] and [FeatureInstanceDefinitionLambda].
 */
class ModuleDefinitionLambda(@JvmField val tag: Int) : Function1<Module, Unit> {
    /**
     * The casts are unchecked because generic types are erased, so a wrong index still registers
     * here; the mismatch only fails later, where the resolved instance is used as the declared
     * type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(module: Module): Unit {
        // Any tag outside 0..28, including a negative one, falls to the else branch, so a new set
        // of definitions needs its own tag before else.
        when (tag) {
            0 -> {
                module.single<TransactionsRepositoryImpl>(definition = InstanceDefinitionLambda(12) as Definition<TransactionsRepositoryImpl>)
            }
            1 -> {
                module.single<BalanceContentMapperImpl>(definition = InstanceDefinitionLambda(11) as Definition<BalanceContentMapperImpl>)
            }
            2 -> {
                // Koin keys definitions by type, so FeedbackStorage and FeedbackStorageImpl are
                // separate singletons. They are one object only if the lambda for the interface
                // resolves the Impl through get().
                module.single<FeedbackStorage>(definition = InstanceDefinitionLambda(17) as Definition<FeedbackStorage>)
                module.single<FeedbackStorageImpl>(definition = InstanceDefinitionLambda(18) as Definition<FeedbackStorageImpl>)
            }
            3 -> {
                // Each factory call builds a new view model, so no state is carried between two
                // requests for the same screen type.
                module.factory<Step1ViewModel>(definition = InstanceDefinitionLambda(21) as Definition<Step1ViewModel>)
                module.factory<Step2ViewModel>(definition = InstanceDefinitionLambda(22) as Definition<Step2ViewModel>)
                module.factory<ResultViewModel>(definition = InstanceDefinitionLambda(14) as Definition<ResultViewModel>)
            }
            4 -> {
                module.single<FeedbackRepository>(definition = InstanceDefinitionLambda(19) as Definition<FeedbackRepository>)
                module.single<FeedbackRepositoryImpl>(definition = InstanceDefinitionLambda(20) as Definition<FeedbackRepositoryImpl>)
            }
            5 -> {
                module.single<Step1ContentMapper>(definition = InstanceDefinitionLambda(15) as Definition<Step1ContentMapper>)
                module.single<Step2ContentMapper>(definition = InstanceDefinitionLambda(16) as Definition<Step2ContentMapper>)
            }
            // Tags 6 and 7 register nothing, so a module built with either adds no definitions.
            6 -> {
            }
            7 -> {
            }
            8 -> {
                module.single<HistoryContentMapper>(definition = InstanceDefinitionLambda(23) as Definition<HistoryContentMapper>)
            }
            9 -> {
                module.factory<SetPasswordDialogContract>(definition = InstanceDefinitionLambda(27) as Definition<SetPasswordDialogContract>)
            }
            10 -> {
                module.single<LoginStorage>(definition = InstanceDefinitionLambda(28) as Definition<LoginStorage>)
                module.single<LoginStorageImpl>(definition = InstanceDefinitionLambda(29) as Definition<LoginStorageImpl>)
            }
            11 -> {
                module.factory<ChangePasswordViewModel>(definition = InstanceDefinitionLambda(26) as Definition<ChangePasswordViewModel>)
            }
            12 -> {
                // Index numbers are per class: FeatureInstanceDefinitionLambda(0) and
                // InstanceDefinitionLambda(0) are different builders, and this tag mixes both.
                module.single<LoginRepositoryImpl>(definition = FeatureInstanceDefinitionLambda(0) as Definition<LoginRepositoryImpl>)
                module.single<LoginRepository>(definition = InstanceDefinitionLambda(24) as Definition<LoginRepository>)
            }
            13 -> {
                module.single<SetPasswordDialogContentMapper>(definition = InstanceDefinitionLambda(25) as Definition<SetPasswordDialogContentMapper>)
            }
            14 -> {
                module.factory<MainMatchesViewModel>(definition = FeatureInstanceDefinitionLambda(1) as Definition<MainMatchesViewModel>)
            }
            15 -> {
                module.single<MainMatchesContentMapper>(definition = FeatureInstanceDefinitionLambda(2) as Definition<MainMatchesContentMapper>)
                module.single<MainMatchesContentMapperImpl>(definition = FeatureInstanceDefinitionLambda(3) as Definition<MainMatchesContentMapperImpl>)
            }
            16 -> {
                module.single<StakeExecutor>(definition = FeatureInstanceDefinitionLambda(6) as Definition<StakeExecutor>)
            }
            17 -> {
                module.single<MatchMapperImpl>(definition = FeatureInstanceDefinitionLambda(4) as Definition<MatchMapperImpl>)
            }
            18 -> {
                // MatchRepositoryImpl is a factory, so every get() returns a fresh repository
                // rather than a shared one.
                module.factory<MatchRepositoryImpl>(definition = FeatureInstanceDefinitionLambda(5) as Definition<MatchRepositoryImpl>)
            }
            19 -> {
                module.factory<OddinViewModel>(definition = FeatureInstanceDefinitionLambda(8) as Definition<OddinViewModel>)
            }
            20 -> {
                module.single<OddinRepositoryImpl>(definition = FeatureInstanceDefinitionLambda(7) as Definition<OddinRepositoryImpl>)
            }
            21 -> {
                module.single<PaymentExecutor>(definition = FeatureInstanceDefinitionLambda(11) as Definition<PaymentExecutor>)
                module.single<PaymentWebUrlOverrider>(definition = FeatureInstanceDefinitionLambda(12) as Definition<PaymentWebUrlOverrider>)
            }
            22 -> {
                module.single<PaymentsStorage>(definition = FeatureInstanceDefinitionLambda(18) as Definition<PaymentsStorage>)
            }
            23 -> {
                module.single<PaymentsMapper>(definition = FeatureInstanceDefinitionLambda(15) as Definition<PaymentsMapper>)
                module.single<PaymentsMapperImpl>(definition = FeatureInstanceDefinitionLambda(16) as Definition<PaymentsMapperImpl>)
            }
            24 -> {
                module.factory<PaymentWebViewViewModel>(definition = FeatureInstanceDefinitionLambda(13) as Definition<PaymentWebViewViewModel>)
                module.factory<FBroMoneyViewModel>(definition = FeatureInstanceDefinitionLambda(14) as Definition<FBroMoneyViewModel>)
            }
            25 -> {
                module.single<PaymentsRepository>(definition = FeatureInstanceDefinitionLambda(9) as Definition<PaymentsRepository>)
                module.single<PaymentsRepositoryImpl>(definition = FeatureInstanceDefinitionLambda(10) as Definition<PaymentsRepositoryImpl>)
            }
            26 -> {
                module.single<PaymentsContentMapperImpl>(definition = FeatureInstanceDefinitionLambda(17) as Definition<PaymentsContentMapperImpl>)
            }
            27 -> {
                // PendingQuickLogin is a single, so both dialog contracts below see the same
                // instance even though they are created anew per request.
                module.single<PendingQuickLogin>(definition = FeatureInstanceDefinitionLambda(28) as Definition<PendingQuickLogin>)
                module.factory<EnableBiometricsDialogContract>(definition = FeatureInstanceDefinitionLambda(19) as Definition<EnableBiometricsDialogContract>)
                module.factory<PassAgainDialogContract>(definition = FeatureInstanceDefinitionLambda(20) as Definition<PassAgainDialogContract>)
            }
            28 -> {
                module.single<QuickLoginStorage>(definition = FeatureInstanceDefinitionLambda(26) as Definition<QuickLoginStorage>)
                module.single<QuickLoginStorageImpl>(definition = FeatureInstanceDefinitionLambda(27) as Definition<QuickLoginStorageImpl>)
            }
            else -> {
                // These two view models are registered for every unmatched tag, so several modules
                // built with unknown tags would each declare them again.
                module.factory<CreatePinCodeViewModel>(definition = FeatureInstanceDefinitionLambda(24) as Definition<CreatePinCodeViewModel>)
                module.factory<QuickLoginViewModel>(definition = FeatureInstanceDefinitionLambda(25) as Definition<QuickLoginViewModel>)
            }
        }
    }
}
