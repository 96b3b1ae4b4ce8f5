/*
 * Concrete payments view model that adds no behaviour of its own: it takes repositories, storages,
 * settings, reporting, the loading blocker, the error handler, the screen bundle and the content
 * mapper, and passes them unchanged and in the same order to BasePaymentsViewModel.
 */
package com.work.app.ui.paymentFlow.impl

import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.PaymentsScreenBundle
import com.work.app.other.GlobalBlockLoading
import com.work.app.report.impl.AppReportImpl
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.PaymentsRepositoryImpl
import com.work.app.storage.LanguageSettings
import com.work.app.storage.PaymentsStorage
import com.work.app.storage.impl.UISettingsImpl

/**
 * The internal constructor lets only code in the same module create it.
 */
class PaymentsViewModel internal constructor(
    userRepository: UserRepository,
    languageSettings: LanguageSettings,
    appReport: AppReportImpl,
    uiSettings: UISettingsImpl,
    paymentsStorage: PaymentsStorage,
    globalBlockLoader: GlobalBlockLoading,
    mPaymentsRepository: PaymentsRepositoryImpl,
    errorMessageHandler: NetworkErrorMessageHandler,
    bundle: PaymentsScreenBundle,
    mapper: PaymentsContentMapperImpl
) : BasePaymentsViewModel(
    userRepository,
    languageSettings,
    appReport,
    uiSettings,
    paymentsStorage,
    globalBlockLoader,
    mPaymentsRepository,
    errorMessageHandler,
    bundle,
    mapper
)
