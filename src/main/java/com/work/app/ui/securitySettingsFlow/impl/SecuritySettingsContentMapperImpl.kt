/*
 * Builds the flat list of UI items for the security settings screen from the current user, the
 * quick-login record and a balance-hiding flag. A null user gives a single sign-in prompt.
 * Otherwise the list has a change-password entry, then a PIN section, then a balance display
 * section. The PIN section's rows depend on whether a quick login exists and whether biometrics
 * are available. Spacer items take ids from the inherited nextId(); the other items get none here.
 */
package com.work.app.ui.securitySettingsFlow.impl

import android.app.Application
import com.olimp.app.R
import com.work.app.model.QuickLogin
import com.work.app.model.User
import com.work.app.model.navCmd.ChangePasswordNavCmd
import com.work.app.model.navCmd.QLCreatePinCodeNavCmd
import com.work.app.model.setting.SBalanceHiddenCmd
import com.work.app.model.setting.SBiometricQuickLoginDisableCmd
import com.work.app.model.setting.SBiometricQuickLoginEnableCmd
import com.work.app.model.setting.SDeleteQuickLoginCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.common.item.ListCaptionItem
import com.work.app.ui.common.item.ListHeaderItem
import com.work.app.ui.common.item.NeedAuthItem
import com.work.app.ui.common.item.SettingChangeableItem
import com.work.app.ui.common.item.SettingNavigableItem
import com.work.app.ui.common.item.SpacerItem
import com.work.app.ui.securitySettingsFlow.SecuritySettingsConstants
import com.work.app.ui.securitySettingsFlow.SecuritySettingsContentMapper
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.theme.headerSpacing
import com.work.app.uiCoreCompose.theme.sectionSpacing
import com.work.app.util.UniqIncrementObject
import com.work.app.util.isBiometricAvailable

internal class SecuritySettingsContentMapperImpl(private val application: Application) : UniqIncrementObject(),
    SecuritySettingsContentMapper {

    /**
     * The order of the items is fixed. With a user and no quick login there are 10 items: password
     * link, spacer, header, caption, spacer, PIN toggle, spacer, header, spacer and balance
     * toggle. A quick login adds a change-PIN link, for 11. Available biometrics add one more
     * toggle, for 12.
     */
    fun createItems(user: User?, quickLogin: QuickLogin?, hideBalance: Boolean): List<FlexibleComposeItem> {
        val items: List<FlexibleComposeItem>

        // With no user, quickLogin and hideBalance are ignored, and only the sign-in prompt item
        // is returned.
        if (null == user) {
            // not registered or not logged in
            items = listOf<FlexibleComposeItem>(NeedAuthItem(SecuritySettingsConstants.screen))
        } else {

            items = mutableListOf<FlexibleComposeItem>().apply {
                // <ChangePassword
                SettingNavigableItem(
                    navCmd = ChangePasswordNavCmd(),
                    nameTW = R.string.settings_security_item_change_pass.toTextWrapper()
                ).also {
                    add(it)
                }
                // ChangePassword />

                SpacerItem(sectionSpacing, nextId()).also { add(it) }
                // <PinCode
                ListHeaderItem(textWrapper = R.string.additional_protection.toTextWrapper()).also { add(it) }
                ListCaptionItem(R.string.setting_pin_code_login_description.toTextWrapper()).also { add(it) }

                SpacerItem(headerSpacing, nextId()).also { add(it) }
                // With no quick login, the PIN toggle shows as off and its command navigates to
                // PIN creation.
                if (null == quickLogin) {
                    SettingChangeableItem(
                        navCmd = QLCreatePinCodeNavCmd(),
                        isChecked = false,
                        nameTW = R.string.setting_pin_code_login_name.toTextWrapper()
                    ).also {
                        add(it)
                    }
                } else {

                    // With a quick login, the toggle shows as on and its command deletes the quick
                    // login. The change-PIN row below reuses the PIN creation command.
                    SettingChangeableItem(
                        navCmd = SDeleteQuickLoginCmd(SecuritySettingsConstants.screen),
                        isChecked = true,
                        nameTW = R.string.setting_pin_code_login_name.toTextWrapper()
                    ).also {
                        add(it)
                    }

                    SettingNavigableItem(
                        navCmd = QLCreatePinCodeNavCmd(),
                        nameTW = R.string.change_pin_code.toTextWrapper()
                    ).also {
                        add(it)
                    }

                    // The biometric row appears only when the device reports biometrics. Its
                    // checked state mirrors quickLogin.isBiometricEnabled, and its command carries
                    // the opposite action together with the record.
                    if (application.isBiometricAvailable()) {
                        if (quickLogin.isBiometricEnabled) {
                            SettingChangeableItem(
                                navCmd = SBiometricQuickLoginDisableCmd(quickLogin),
                                isChecked = true,
                                nameTW = R.string.settings_security_item_using_biometric_for_login.toTextWrapper()
                            ).also {
                                add(it)
                            }
                        } else {
                            SettingChangeableItem(
                                navCmd = SBiometricQuickLoginEnableCmd(quickLogin),
                                isChecked = false,
                                nameTW = R.string.settings_security_item_using_biometric_for_login.toTextWrapper()
                            ).also {
                                add(it)
                            }
                        }
                    }
                }
                // PinCode />

                SpacerItem(sectionSpacing, nextId()).also { add(it) }
                ListHeaderItem(textWrapper = R.string.settings_security_balance_display.toTextWrapper()).also { add(it) }
                SpacerItem(headerSpacing, nextId()).also { add(it) }

                // <HideBalance
                SBalanceHiddenCmd(SecuritySettingsConstants.screen, !hideBalance).also {
                    SettingChangeableItem(
                        navCmd = it,
                        isChecked = hideBalance,
                        nameTW = R.string.settings_security_need_hide_balance.toTextWrapper()
                    ).also {
                        add(it)
                    }
                    // HideBalance />
                }
            }
        }

        return items
    }

}
