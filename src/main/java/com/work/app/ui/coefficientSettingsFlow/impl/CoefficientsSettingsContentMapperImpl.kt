/*
 * Builds the rows of the coefficients settings screen for a given screen and format flag: a
 * header, a description caption, a spacer, then one selectable row per coefficient format. Each
 * call returns a new ArrayList, so a changed flag yields a whole new list. The flag decides only
 * which format row is checked and the target value of the command that both rows carry.
 */
package com.work.app.ui.coefficientSettingsFlow.impl

import com.olimp.app.R
import com.work.app.model.Screen
import com.work.app.model.setting.SFractionalCoefficientsCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.coefficientSettingsFlow.CoefficientsSettingsContentMapper
import com.work.app.ui.common.item.ListCaptionItem
import com.work.app.ui.common.item.ListHeaderItem
import com.work.app.ui.common.item.SettingChangeableItem
import com.work.app.ui.common.item.SpacerComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.theme.spacerSize
import com.work.app.util.UniqIncrementObject

class CoefficientsSettingsContentMapperImpl :
    CoefficientsSettingsContentMapper,
    UniqIncrementObject() {
    /**
     * The screen argument goes unchanged into both commands, and fromScreen is always null here.
     */
    override fun mapContent(
        screen: Screen,
        isDecimalCoefficients: Boolean,
    ): ArrayList<FlexibleComposeItem> {
        return ArrayList<FlexibleComposeItem>().apply {
            add(
                ListHeaderItem(
                    textWrapper = R.string.coefficients_format.toTextWrapper(),
                )
            )
            add(
                ListCaptionItem(
                    textWrapper = R.string.coefficients_common_description.toTextWrapper()
                )
            )
            // Among the rows built here, only the spacer is given an id, and it takes a new value
            // from UniqIncrementObject.nextId() on every call.
            add(SpacerComposeItem(id = UniqIncrementObject.nextId().toString(), width = spacerSize, height = spacerSize))
            // Both items carry the same command, which toggles the current format
            add(
                SettingChangeableItem(
                    navCmd = SFractionalCoefficientsCmd(
                        screen = screen,
                        toValue = !isDecimalCoefficients,
                        fromScreen = null
                    ),
                    nameTW = R.string.decimal_coefficients_short.toTextWrapper(),
                    leftIconResId = R.drawable.ic_coefficient_decimal,
                    isChecked = !isDecimalCoefficients
                )
            )
            // The two rows have opposite checked states: with isDecimalCoefficients = true the
            // decimal row above is unchecked, this row is checked and both commands carry toValue
            // = false; with false the checks swap and toValue = true.
            add(
                SettingChangeableItem(
                    navCmd = SFractionalCoefficientsCmd(
                        screen = screen,
                        toValue = !isDecimalCoefficients,
                        fromScreen = null
                    ),
                    nameTW = R.string.fractional_coefficients_short.toTextWrapper(),
                    leftIconResId = R.drawable.ic_fractional,
                    isChecked = isDecimalCoefficients
                )
            )
        }
    }
}
