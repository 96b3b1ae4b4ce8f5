/*
 * Draws one row of the country list. The flag-and-name label fills the free width and the phone
 * code sits at the end. A tap anywhere on the row, padding included, passes the stored country to
 * the callback, but only when that callback is a SelectCountryItemCallback. With any other
 * callback, or null, the tap does nothing.
 */
package com.work.app.ui.selectCountryFlow.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.app.model.CountryInfo
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.composables.horizontalSpacerG
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.display20Medium
import com.work.app.uiCoreCompose.theme.ListItemHorizontalPadding
import com.work.app.uiCoreCompose.theme.itemVerticalPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

data class SelectCountryItem(
  private val countryInfo: CountryInfo,
  private val countryName: String,
  private val phoneCountryCode: String,
) : FlexibleComposeItem {


    /**
     * Rows are identified by the country's region code.
     */
    override val itemId = countryInfo.regionCode

    override fun isSelectable(): Boolean = false

    /**
     * This value comes from the class, not the data, so every instance returns the same number.
     */
    override fun getIndex(): Int = SelectCountryItem::class.java.hashCode()

    override fun isEnabled(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // The click modifier comes before the padding, so the padded area also responds to taps.
        // The row is at least 40 dp tall.
        Row(
          modifier = Modifier
            .defaultMinSize(minHeight = 40.dp)
            .fillMaxWidth()
            .smartClickable {
                (callback as? SelectCountryItemCallback)?.onCountrySelected(countryInfo)
            }
            .padding(
              horizontal = ListItemHorizontalPadding,
              vertical = itemVerticalPadding,
            ),
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.CenterVertically
        ) {
            // A weight of 1 lets the name take the remaining width and pushes the phone code to
            // the right edge.
            Text(
              text = countryName,
              modifier = Modifier.weight(1f),
              color = AppTheme.appColorScheme.textPrimary,
              style = display20Medium
            )
            // This spacer keeps a long name from touching the phone code.
            horizontalSpacerG()
            Text(
              text = phoneCountryCode,
              color = AppTheme.appColorScheme.textPrimary,
              style = display20Bold
            )
        }

    }
}
