/*
 * Builds the ordered list of rows for the email settings screen from a user's email state. A null
 * user gives a single row asking for authorization. Otherwise the list is built in three parts:
 * rows describing the address and its confirmation status, then a spacer, then navigable action
 * rows. Both `when` blocks switch on `emailStatus` over the same three cases, so a new
 * `EmailStatus` value has to be handled in both blocks.
 */
package com.work.app.ui.emailFlow.settings.impl

import com.olimp.app.R
import com.work.app.model.EmailStatus
import com.work.app.model.User
import com.work.app.model.navCmd.EmailChangeNavCmd
import com.work.app.model.navCmd.EmailConfirmNavCmd
import com.work.app.model.navCmd.EmailNewNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.common.item.NeedAuthItem
import com.work.app.ui.common.item.SettingInformativeItem
import com.work.app.ui.common.item.SettingNavigableItem
import com.work.app.ui.common.item.SpacerItem
import com.work.app.ui.common.model.SettingText
import com.work.app.ui.emailFlow.settings.EmailSettingsConstants
import com.work.app.ui.emailFlow.settings.EmailSettingsContentMapper
import com.work.app.uiCoreCompose.components.colorProvider.impl.AccentGreenTextColorProvider
import com.work.app.uiCoreCompose.components.colorProvider.impl.GrayC3ColorProvider
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.theme.spacerSize
import com.work.app.util.UniqIncrementObject
import com.work.app.util.maskEmail

class EmailSettingsContentMapperImpl : UniqIncrementObject(), EmailSettingsContentMapper {

    override fun map(user: User?): List<FlexibleComposeItem> {

        // With no user, the list holds only a `NeedAuthItem` tagged with the screen constant, with
        // no email rows and no spacer.
        if (user == null) {
            return listOf(NeedAuthItem(EmailSettingsConstants.emailSettingsScreen))
        }


        val items = ArrayList<FlexibleComposeItem>()

        when (user.emailStatus) {
            // The masked address is shown in gray, with a green "confirmed" status row beneath it.
            EmailStatus.APPROVED -> {
                items.add(
                    SettingInformativeItem(
                        info = SettingText(textWrapper = user.info.email.maskEmail().toTextWrapper(), colorProvider = GrayC3ColorProvider),
                        nameTW = R.string.email.toTextWrapper()
                    )
                )
                items.add(
                    SettingInformativeItem(
                        info = SettingText(textWrapper = R.string.confirmed.toTextWrapper(), colorProvider = AccentGreenTextColorProvider),
                        nameTW = R.string.status.toTextWrapper()
                    )
                )
            }

            EmailStatus.NOT_APPROVED -> {
                // When the masked email text is blank, `takeIf` yields null, so this row gets a
                // null info value. Every other branch always passes a `SettingText`.
                items.add(
                    SettingInformativeItem(
                        info = user.info.email.maskEmail().toTextWrapper()
                            .takeIf { it.isNotBlank() }
                            ?.let { SettingText(textWrapper = it, colorProvider = GrayC3ColorProvider) },
                        nameTW = R.string.email.toTextWrapper()
                    )
                )
                items.add(
                    SettingInformativeItem(
                        info = SettingText(textWrapper = R.string.not_confirmed.toTextWrapper(), colorProvider = GrayC3ColorProvider),
                        nameTW = R.string.status.toTextWrapper()
                    )
                )
            }

            // There is no status row here, only an "unspecified" placeholder under the email
            // label.
            EmailStatus.NOT_SPECIFIED -> {
                items.add(
                    SettingInformativeItem(
                        info = SettingText(textWrapper = R.string.unspecified.toTextWrapper(), colorProvider = GrayC3ColorProvider),
                        nameTW = R.string.email.toTextWrapper()
                    )
                )
            }
        }

        // The spacer separates the informative rows from the action rows. Its id comes from
        // `UniqIncrementObject.nextId()` on every `map` call.
        items.add(SpacerItem(height = spacerSize, id = UniqIncrementObject.nextId()))

        when (user.emailStatus) {
            // A confirmed address offers only a change action, which uses `EmailChangeNavCmd`.
            EmailStatus.APPROVED -> {
                items.add(
                    SettingNavigableItem(
                        navCmd = EmailChangeNavCmd(),
                        nameTW = R.string.change_email.toTextWrapper()
                    )
                )
            }

            // The "change email" label here leads to `EmailNewNavCmd`, unlike the approved case,
            // and a confirm action follows it.
            EmailStatus.NOT_APPROVED -> {
                items.add(
                    SettingNavigableItem(
                        navCmd = EmailNewNavCmd(),
                        nameTW = R.string.change_email.toTextWrapper()
                    )
                )
                items.add(
                    SettingNavigableItem(
                        navCmd = EmailConfirmNavCmd(),
                        nameTW = R.string.confirm_email.toTextWrapper()
                    )
                )
            }

            // With no address yet, the only action opens the same `EmailNewNavCmd` as above, but
            // labelled "specify email".
            EmailStatus.NOT_SPECIFIED -> {
                items.add(
                    SettingNavigableItem(
                        navCmd = EmailNewNavCmd(),
                        nameTW = R.string.specify_email.toTextWrapper()
                    )
                )
            }
        }

        // Example sizes: `APPROVED` gives 2 info rows, a spacer and 1 action, so 4 items.
        // `NOT_APPROVED` gives 2 + 1 + 2 = 5 items. `NOT_SPECIFIED` gives 1 + 1 + 1 = 3 items.
        return items
    }
}
