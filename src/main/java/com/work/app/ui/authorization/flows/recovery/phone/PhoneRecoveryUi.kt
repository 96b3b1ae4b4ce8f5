/*
 * Phone-based password recovery screen, drawn from the state that the PhoneRecoveryComponent
 * exposes. That state decides which parts are shown: the birthday field, the calendar dialog, the
 * country dialog and the loading look. Every user action goes back to a component method, and the
 * composable holds no state of its own. The typed birthday is turned into milliseconds so the
 * calendar can open on that date.
 */
package com.work.app.ui.authorization.flows.recovery.phone

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.olimp.app.R
import com.work.app.ui.authorization.composables.BirthdayTextField
import com.work.app.ui.authorization.composables.CalendarDialog
import com.work.app.ui.authorization.composables.PhoneTextField
import com.work.app.ui.authorization.shared_components.phone_dialog.PhoneDialogComponentUi
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.theme.fontFamily
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.util.createDateFormat
import com.work.app.util.startOfDay

import java.util.Calendar

@Composable
fun PhoneRecoveryUi(component: PhoneRecoveryComponent, modifier: Modifier) {
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Collecting the state flow makes the screen recompose whenever the component publishes a
        // new value.
        val state by component.state.collectAsState()
        val focusManager = LocalFocusManager.current

        val birthday = state.birthday
        val dateFormat = createDateFormat("dd.MM.yyyy")
        // The calendar only starts on the entered date when it belongs to someone at least 18 years old
        val birthdayMillis = remember(birthday) {
            // Ten characters is the full length of the dd.MM.yyyy pattern, so partial input such
            // as "01.02.19" gives null and the calendar opens with no date chosen.
            val validSelectedDate = if (birthday.length == 10) {
                val date = dateFormat.parse(birthday)
                val calendar = Calendar.getInstance().apply {
                    time = date!!
                    // Moving from the start of the parsed day to its middle keeps the same
                    // calendar day after any shift of up to 12 hours either way.
                    add(Calendar.HOUR, 12)
                }
                val validData = Calendar.getInstance().apply {
                    add(Calendar.YEAR, -18)
                }.timeInMillis.startOfDay()
                // With today at 15.06.2024 the cutoff lies 18 years back, in 2006, so 01.01.2000
                // is kept and 01.01.2010 gives null.
                if (calendar.timeInMillis.startOfDay() <= validData) {
                    calendar.timeInMillis
                } else null
            } else {
                null
            }
            return@remember validSelectedDate
        }

        Text(
            text = stringResource(R.string.recovery_password_hint),
            color = AppTheme.getAppColorScheme().textPrimary,
            fontSize = 16.sp,
            fontFamily = fontFamily,
            lineHeight = 19.2.sp
        )
        // Tapping the country opens or closes the phone dialog, and the field is disabled while a
        // request is loading.
        PhoneTextField(
            phoneState = state.phoneState,
            onClearPhone = component::onSendCodeClicked,
            countryInfo = state.countryInfo,
            isCountrySelectable = state.isCodeSelectionAvailable,
            modifier = Modifier.padding(
                top = 24.dp,
            ),
            enabled = !state.isLoading,
            onCountryClick = component::togglePhoneDialog,
            isLast = true,
            wrapper = state.phoneError,
        )
        // The birthday field fades in and out as the component's flag changes.
        AnimatedVisibility(
            state.isBirthdayTextFieldVisible,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // A new TextFieldValue is built from the string on each recomposition, and the
            // selection at the text's end keeps the cursor after the last character.
            BirthdayTextField(
                value = TextFieldValue(state.birthday, selection = TextRange(state.birthday.length)),
                onValueChange = component::onBirthdayChanged,
                onTrailingIconClick = component::onBirthdayFieldClicked,
                modifier = Modifier.padding(top = 8.dp),
                wrapper = state.birthdayError,
                isNext = false,
                enabled = !state.isLoading,
                onDone = {
                    focusManager.clearFocus()
                    component.onBackPressed()
                },
            )
        }
        // While loading, the button shows its progress state and is disabled, so it cannot start a
        // second request.
        BaseButtonWithText(
            text = stringResource(id = R.string.continue_2),
            onClick = component::onBackPressed,
            isEnabled = !state.isLoading,
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            isLoading = state.isLoading,
        )
        // Dismissing the dialog goes through the same handler as the birthday field's trailing
        // icon, and selectedDate is null for a partial or too-recent birthday.
        CalendarDialog(
            visible = state.isDateDialogVisible,
            onDismiss = component::onBirthdayFieldClicked,
            selectedDate = birthdayMillis,
            onDateSelected = component::onBirthdayDateSelected,
        )
        // The screen asserts that the component holds a phone dialog whenever this flag is true,
        // and the !! throws if it does not.
        if (state.isPhoneDialogVisible) {
            PhoneDialogComponentUi(
                component = component.phoneDialog!!,
            )
        }
    }
}
