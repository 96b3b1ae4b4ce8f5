/*
 * Backs the amount dialog by wrapping one WhatChangeData, seeding an AmountViewStateHolder with
 * its amount and handing the holder's amount state, hint state and text field to the UI. The step
 * buttons log a click, move the current amount by a GameSettings step and write the clamped result
 * into the text field. save checks the error flag, logs the OK click and writes back through
 * WhatChangeData only on change.
 */
package com.work.app.ui.amountDialogFlow.impl

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.State
import com.work.app.model.MAX_STAKE
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.report.AppReport
import com.work.app.report.event.ClickAmountMinusEvent
import com.work.app.report.event.ClickAmountOkEvent
import com.work.app.report.event.ClickAmountPlusEvent
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.GameSettings
import com.work.app.ui.amountDialogFlow.AmountDialogContract
import com.work.app.ui.amountDialogFlow.AmountViewStateHelper
import com.work.app.ui.amountDialogFlow.AmountViewStateHolder
import com.work.app.ui.amountDialogFlow.WhatChange
import com.work.app.ui.amountDialogFlow.WhatChangeData
import com.work.app.ui.amountDialogFlow.toAmountViewFrom
import com.work.app.uiCoreCompose.components.amount.AmountEffects
import com.work.app.uiCoreCompose.components.amount.impl.AmountEffectsImpl
import com.work.app.uiCoreCompose.components.amount.model.AmountHintsUiState
import com.work.app.uiCoreCompose.components.amount.model.AmountUiState
import com.work.app.util.formatPlain
import coroutines.createJobContext
import java.math.BigDecimal
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AmountDialogContractImpl(
    gameSettings: GameSettings,
    userRepository: UserRepository,
    currenciesRepository: CurrenciesRepository,
    remoteSettingsGetter: RemoteSettingsGetter,
    private val appReport: AppReport,
    private val whatChangeData: WhatChangeData,
) : AmountDialogContract,
    AmountEffects by AmountEffectsImpl(),
    CoroutineScope {
    /**
     * Declared before viewStateHolder because properties initialize top-down and the holder is
     * given this scope; the hint launch in save also runs here.
     */
    override val coroutineContext: CoroutineContext =
        createJobContext(Dispatchers.IO, Dispatchers.IO)

    // ViewState
    private val viewStateHolder =
        AmountViewStateHolder(
            initialValue = whatChangeData.getAmount(),
            coroutineScope = this,
            helper =
                AmountViewStateHelper(
                    gameSettings = gameSettings,
                    userRepository = userRepository,
                    currenciesRepository = currenciesRepository,
                    remoteSettingsGetter = remoteSettingsGetter,
                ),
        )
    override val whatChange: WhatChange = whatChangeData.getChange()
    override val uiState: State<AmountUiState> = viewStateHolder.readableAmountState
    override val hintsState: State<AmountHintsUiState> =
        viewStateHolder.readableHintsState
    override val amountFieldState: TextFieldState =
        viewStateHolder.textFieldState

    // Button Actions
    override fun onClear() {
        // Logs the minus click, then steps down from the holder's current amount state rather than
        // from the raw field text.
        appReport.logEvent(ClickAmountMinusEvent(whatChangeData.getChange().toAmountViewFrom()))
        // Decrease by the minus step, never below zero
        val decreased =
            viewStateHolder.readableAmountState.value.bigDecimal
                .subtract(viewStateHolder.helper.gameSettings.betStepMinus)
        // The >= check uses compareTo, so any negative result becomes zero: current 3 with step 5
        // gives -2, and the field gets 0.
        val newAmount = decreased.takeIf { it >= BigDecimal.ZERO } ?: BigDecimal.ZERO
        // Only the text field is set here, never the amount state directly; the cursor goes after
        // the last character.
        viewStateHolder.textFieldState.setTextAndPlaceCursorAtEnd(newAmount.formatPlain())
    }

    @Suppress("ReturnCount")
    override fun save(): Boolean {
        val amountVs = viewStateHolder.readableAmountState.value
        // An error state blocks saving: the hints are shown from a coroutine on this scope, and
        // false reports that nothing was stored.
        if (amountVs.isError) {
            launch {
                showAmountHints("amount_view_id")
            }
            return false
        }

        val initAmount = whatChangeData.getAmount()
        val amount = amountVs.bigDecimal

        // == calls BigDecimal.equals, which also compares scale, so 5.0 against an initial 5.00
        // counts as changed.
        val isNotChanged = (amount == initAmount)
        appReport.logEvent(
            ClickAmountOkEvent(
                from = whatChangeData.getChange().toAmountViewFrom(),
                amountChanged = !isNotChanged,
            ),
        )
        // An unchanged amount logs the OK click but causes no setting write; true is returned
        // either way.
        if (!isNotChanged) {
            whatChangeData.setAmount(amount)
        }

        return true
    }

    override fun onSubmit() {
        appReport.logEvent(ClickAmountPlusEvent(whatChangeData.getChange().toAmountViewFrom()))
        // Increase by the plus step, capped at MAX_STAKE
        val increased =
            viewStateHolder.readableAmountState.value.bigDecimal
                .add(viewStateHolder.helper.gameSettings.betStepPlus)
        // Capped via compareTo: if the current amount plus the plus step exceeds MAX_STAKE, the
        // field gets MAX_STAKE itself.
        val newAmount = increased.takeIf { it <= MAX_STAKE } ?: MAX_STAKE
        viewStateHolder.textFieldState.setTextAndPlaceCursorAtEnd(newAmount.formatPlain())
    }
}
