/*
 * Builds the base settings block. For a signed-in user it adds account and contact rows, then it
 * adds the rows shown to everyone: language, appearance, proxy and, unless hidden, notifications.
 * The class extends AbstractSettingsContentMapper, which builds the other sections, and adds only
 * buildProxyItems. The rows that appear, and the icons they carry, are chosen from several inputs:
 * the user's verification state, email status and phone, the Proxy's enabled flag and URL, and the
 * hideNotifications flag. Every row here opens a screen and reports a matching
 * ClickSettingsMenuEvent type, except the verified Account row and the phone row.
 */
package com.work.app.ui.settingsFlow.impl

import androidx.compose.foundation.layout.PaddingValues
import com.olimp.app.R
import com.work.api.model.Verification
import com.work.app.model.EmailStatus
import com.work.app.model.NavCmdWithEvents
import com.work.app.model.Proxy
import com.work.app.model.User
import com.work.app.model.navCmd.AppearanceSettingsNavCmd
import com.work.app.model.navCmd.EmailSettingsNavCmd
import com.work.app.model.navCmd.LanguageSettingsNavCmd
import com.work.app.model.navCmd.NotificationsSettingsNavCmd
import com.work.app.model.navCmd.ProxySettingsNavCmd
import com.work.app.model.navCmd.SecuritySettingsNavCmd
import com.work.app.model.navCmd.VerificationNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.report.event.ClickSettingsMenuEvent
import com.work.app.ui.common.item.ListHeaderItem
import com.work.app.ui.common.item.SettingInformativeItem
import com.work.app.ui.common.item.SettingNavigableItem
import com.work.app.ui.common.model.SettingText
import com.work.app.uiCoreCompose.components.colorProvider.impl.AccentGreenTextColorProvider
import com.work.app.uiCoreCompose.components.colorProvider.impl.GrayC3ColorProvider
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.theme.headerBottomPadding
import com.work.app.uiCoreCompose.theme.headerHorizontalPadding
import com.work.app.uiCoreCompose.theme.headerTopPadding
import com.work.app.util.maskEmail
import com.work.app.util.takeFirst
import com.work.app.util.takeLast

/**
 * Holds no fields, so every call builds fresh item instances from its arguments alone.
 */
class SettingsContentMapperImpl : AbstractSettingsContentMapper() {

    /**
     * Returns the whole base block, header first. With a null user and hideNotifications false,
     * the result is header, Language, Appearance, Proxy, Notifications. A fully verified user with
     * a phone and an approved email adds Account, Phone, Email and Security between the header and
     * Language.
     */
    override fun buildProxyItems(
        user: User?,
        proxy: Proxy,
        hideNotifications: Boolean,
    ): ArrayList<FlexibleComposeItem> {
        return arrayListOf<FlexibleComposeItem>().apply {
            add(
                ListHeaderItem(
                    textWrapper = R.string.settings_base_block_base.toTextWrapper(),
                    contentPadding = PaddingValues(
                        headerHorizontalPadding,
                        headerTopPadding,
                        headerHorizontalPadding,
                        headerBottomPadding
                    ),
                )
            )
            // Every row inside this block needs a user; a signed-out visitor goes straight from
            // the header to Language.
            if (user != null) {
                when (user.info.verification) {
                    // A fully verified account gets an informative row with a done icon and no
                    // navigation command.
                    Verification.EVERYTHING_VERIFIED -> {
                        add(
                            SettingInformativeItem(
                                nameTW = R.string.account.toTextWrapper(),
                                leftIconResId = R.drawable.ic_identity,
                                rightIconResId = R.drawable.icc_done_in_circle
                            )
                        )
                    }
                    else -> {
                        // Any other verification state gets a tappable row with a red exclamation
                        // icon, which opens verification and reports the Account click.
                        add(
                            SettingNavigableItem(
                                nameTW = R.string.account.toTextWrapper(),
                                leftIconResId = R.drawable.ic_identity,
                                rightIconResId = R.drawable.icc_exclamation_mark_in_red_circle,
                                navCmdWithEvents = NavCmdWithEvents(
                                    event = ClickSettingsMenuEvent(type = ClickSettingsMenuEvent.Type.Account),
                                    navCmd = VerificationNavCmd(),
                                )
                            )
                        )
                    }
                }
                // A blank phone adds no phone row at all.
                if (user.info.phone.isNotBlank()) {
                    val phone = user.info.phone
                    // Long numbers are shown with their middle part hidden
                    val maskedPhone = when {
                        phone.isBlank() -> "***"
                        // Phones of 6 or fewer characters are shown unchanged, and 7 characters is
                        // the shortest that gets masked. The shown pieces come from 4.takeFirst(
                        // …) and 2.takeLast(…), joined by " *** ".
                        phone.length > 6 -> "${4.takeFirst(phone)} *** ${2.takeLast(phone)}"
                        else -> phone
                    }
                    // The phone row is informative only, showing the masked number in gray beside
                    // the phone label, with no navigation.
                    add(
                        SettingInformativeItem(
                            SettingText(textWrapper = maskedPhone.toTextWrapper(), colorProvider = GrayC3ColorProvider),
                            R.string.phone_number.toTextWrapper(),
                            R.drawable.ic_phone,
                        )
                    )
                }
                // The email row depends on full verification. A user who is not fully verified
                // sees no email row, only the Account warning above.
                if (user.info.verification == Verification.EVERYTHING_VERIFIED) {
                    when (user.emailStatus) {
                        // An approved email shows its masked form in accent green and carries no
                        // warning icon.
                        EmailStatus.APPROVED -> {
                            add(
                                SettingNavigableItem(
                                    info = SettingText(textWrapper = user.info.email.maskEmail().toTextWrapper(), colorProvider = AccentGreenTextColorProvider),
                                    nameTW = R.string.email.toTextWrapper(),
                                    leftIconResId = R.drawable.ic_email,
                                    navCmdWithEvents = NavCmdWithEvents(
                                        event = ClickSettingsMenuEvent(type = ClickSettingsMenuEvent.Type.Email),
                                        navCmd = EmailSettingsNavCmd(),
                                    )
                                )
                            )
                        }
                        // Not approved and not specified share one row: no email text, a red
                        // exclamation icon, and the same email-settings target and event as the
                        // approved case.
                        EmailStatus.NOT_APPROVED,
                        EmailStatus.NOT_SPECIFIED,
                        -> {
                            add(
                                SettingNavigableItem(
                                    nameTW = R.string.email.toTextWrapper(),
                                    leftIconResId = R.drawable.ic_email,
                                    rightIconResId = R.drawable.icc_exclamation_mark_in_red_circle,
                                    navCmdWithEvents = NavCmdWithEvents(
                                        event = ClickSettingsMenuEvent(type = ClickSettingsMenuEvent.Type.Email),
                                        navCmd = EmailSettingsNavCmd(),
                                    )
                                )
                            )
                        }
                    }
                }
                // Security is shown to every signed-in user, whatever the verification or email
                // state, and is the last of the user-only rows.
                add(
                    SettingNavigableItem(
                        nameTW = R.string.security.toTextWrapper(),
                        leftIconResId = R.drawable.ic_lock,
                        navCmdWithEvents = NavCmdWithEvents(
                            event = ClickSettingsMenuEvent(type = ClickSettingsMenuEvent.Type.Security),
                            navCmd = SecuritySettingsNavCmd(),
                        )
                    )
                )
            }
            // From here on the rows do not depend on the user.
            add(
                SettingNavigableItem(
                    nameTW = R.string.language_selection.toTextWrapper(),
                    leftIconResId = R.drawable.ic_global,
                    navCmdWithEvents = NavCmdWithEvents(
                        event = ClickSettingsMenuEvent(type = ClickSettingsMenuEvent.Type.Language),
                        navCmd = LanguageSettingsNavCmd(),
                    )
                )
            )
            add(
                SettingNavigableItem(
                    nameTW = R.string.appearance.toTextWrapper(),
                    leftIconResId = R.drawable.ic_paint,
                    navCmdWithEvents = NavCmdWithEvents(
                        event = ClickSettingsMenuEvent(type = ClickSettingsMenuEvent.Type.Appearance),
                        navCmd = AppearanceSettingsNavCmd(),
                    )
                )
            )
            // The "connected" text appears only when the proxy is enabled and its URL is non-null.
            // A disabled proxy, or an enabled one with a null URL, shows the row without extra
            // text.
            add(
                SettingNavigableItem(
                    nameTW = R.string.proxy.toTextWrapper(),
                    info = if (proxy.isEnabled && proxy.url != null) SettingText(textWrapper = R.string.connected.toTextWrapper(), colorProvider = GrayC3ColorProvider) else null,
                    leftIconResId = R.drawable.ic_proxy,
                    navCmdWithEvents = NavCmdWithEvents(
                        event = ClickSettingsMenuEvent(type = ClickSettingsMenuEvent.Type.Proxy),
                        navCmd = ProxySettingsNavCmd(),
                    )
                )
            )
            // The notifications row comes last and is left out when the caller passes
            // hideNotifications as true.
            if (!hideNotifications) {
                add(
                    SettingNavigableItem(
                        nameTW = R.string.notifications.toTextWrapper(),
                        leftIconResId = R.drawable.ic_bell_rounded,
                        navCmdWithEvents = NavCmdWithEvents(
                            event = ClickSettingsMenuEvent(type = ClickSettingsMenuEvent.Type.Notifications),
                            navCmd = NotificationsSettingsNavCmd(),
                        )
                    )
                )
            }
        }
    }
}
