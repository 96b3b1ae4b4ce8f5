/*
 * Combines four inputs into a value chosen by `$case`, casting param0 to a
 * PhoneTextFieldContractImpl in case 0 and a SettingsViewModel otherwise. Case 0 builds a phone
 * model from the typed number and the chosen country, wraps it in a PhoneTextFieldUIState, logs it
 * and writes the model's country back into the contract. The other case concatenates five groups
 * of settings items in a fixed order.
 */
package app.settings.state

import com.work.app.model.CountryInfo
import com.work.app.model.Proxy
import com.work.app.model.RemoteConfigSource
import com.work.app.model.User
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.ui.settingsFlow.impl.SettingsViewModel
import com.work.app.uiCoreCompose.components.inputNew.kit.phone.PhoneTextFieldContractImpl
import com.work.app.uiCoreCompose.components.inputNew.kit.phone.PhoneTextFieldUIState
import com.work.app.util.PhoneHelper
import com.work.app.model.logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class SettingsStateCombiner(
    private val param0: CoroutineScope,
    private val `$case`: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (`$case`) {
            0 -> {
                val isReadOnly = p1 as Boolean
                val fieldTitle = p2 as TextWrapper?
                val phoneResult = p3 as String
                val selectedCountry = p4 as CountryInfo?
                param0 as PhoneTextFieldContractImpl
                // The contract's available countries and default country are passed along with the
                // typed number and p4, which may be null.
                val phoneModel = PhoneHelper.createPhoneModel(
                    phoneResult,
                    selectedCountry,
                    param0.availableCountries,
                    param0.defaultCountryInfo,
                )
                val state = PhoneTextFieldUIState(
                    fieldTitle,
                    isReadOnly,
                    phoneModel,
                    param0.displayedCountries,
                )
                logger.d("new state = $state")
                // Stores the country taken from the built model rather than p4 itself, so
                // selectedCountry holds whatever createPhoneModel chose; update applies the change
                // atomically.
                param0.selectedCountry.update { state.phoneModel.countryInfo }
                return state
            }

            else -> {
                val account = p1 as User?
                val trafficSavingMode = p2 as Boolean
                val proxy = p3 as Proxy
                p4 as RemoteConfigSource
                param0 as SettingsViewModel
                // The addAll order fixes the list order: account, proxy, profile, general, then
                // flexible items. A null account is passed on unchanged to every builder that
                // takes it.
                return ArrayList<Any?>().also {
                    it.addAll(param0.settingsContentMapper.buildAccountItems(account))
                    it.addAll(
                        param0.settingsContentMapper.buildProxyItems(
                        account = account,
                        proxy = proxy,
                        trafficSavingMode = trafficSavingMode,
                    )
                    )
                    it.addAll(param0.settingsContentMapper.buildProfileItems(account))
                    it.addAll(param0.settingsContentMapper.buildGeneralItems())
                    it.addAll(param0.settingsContentMapper.buildFlexibleItems(account))
                }
            }
        }
    }
}
