/*
 * Concrete mapper that forwards its four dependencies by name to
 * AbstractMainMatchesContentMapperImpl and declares no members of its own, so all mapping
 * behaviour comes from that base class.
 */
package com.work.app.ui.mainMatchesFlow.mapper.impl

import com.work.app.handler.ErrorMessageHandler
import com.work.app.other.ACCheckParamsProvider
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.ui.common.promoMedia.mapper.PromoMediaContentMapper

/**
 * The dependencies are not stored here; each goes straight to the base constructor.
 */
internal class MainMatchesContentMapperImpl(
    errorMessageHandler: ErrorMessageHandler,
    remoteSettingsGetter: RemoteSettingsGetter,
    acCountryCodeProvider: ACCheckParamsProvider,
    promoMediaContentMapper: PromoMediaContentMapper,
) : AbstractMainMatchesContentMapperImpl(
    errorMessageHandler = errorMessageHandler,
    remoteSettingsGetter = remoteSettingsGetter,
    acCountryCodeProvider = acCountryCodeProvider,
    promoMediaContentMapper = promoMediaContentMapper,
)
