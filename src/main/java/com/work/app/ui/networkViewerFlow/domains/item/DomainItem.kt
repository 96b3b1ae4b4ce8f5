/*
 * Renders one domain as a list row: a checkbox shown only in selection mode, a folder icon, the
 * domain text, its count, and an arrow shown only outside selection mode. The item holds no state
 * of its own. Its flags come in through the constructor, and user actions go out through the
 * nested Contract, which callers build with rememberDomainItemContract. getClicks sends primary
 * clicks to see and secondary clicks to select, while the checkbox calls select or unselect
 * according to its new checked value.
 */
package com.work.app.ui.networkViewerFlow.domains.item

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.FlexibleIslandItem
import com.work.app.uiCoreCompose.components.island.model.Clicks
import com.work.app.uiCoreCompose.composables.BaseCheckBox
import com.work.app.uiCoreCompose.horizontalPadding
import com.work.app.uiCoreCompose.preview.PreviewObjects
import com.work.app.uiCoreCompose.theme.colors.iconTint
import com.work.app.uiCoreCompose.theme.display20Medium
import com.work.app.uiCoreCompose.theme.spacingSmall
import com.work.app.uiCoreCompose.theme.theme.AppTheme

class DomainItem(
    val domain: String,
    val count: Int,
    val isSelected: Boolean,
    val isUnderSelection: Boolean
): FlexibleIslandItem(
    paddingValues = horizontalPadding
) {

    /**
     * itemId returns this copy of domain, so two rows with the same domain share an id even when
     * their count or flags differ.
     */
    private val domainId: String = domain

    override val itemId: Any get() {
        return domainId
    }

    /**
     * A null callback also fails the Contract check, so in that case no Clicks are returned from
     * here.
     */
    override fun getClicks(callback: FlexibleCallback?): Clicks? {
        if (callback !is Contract) return null
        return Clicks(
            primaryClick = { callback.see(domain) },
            secondaryClick = { callback.select(domain) }
        )
    }

    @Composable
    override fun ComposeContent(modifier: Modifier, callback: FlexibleCallback?, position: FlexibleItemPosition) {
        // This cast requires a Contract and throws for a null or any other callback. After it,
        // callback is smart-cast, so the lambdas below can call select and unselect directly.
        callback as Contract
        Row(
            modifier = modifier.fillMaxWidth().fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AnimatedVisibility(
                visible = isUnderSelection,
            ) {
                // The remember keys are compared by equality. A rebuilt item equal to the previous
                // one reuses the lambda, and one with a different domain or flags gets a new
                // lambda, so the captured domain always matches the row.
                val onChecked = remember(callback, this@DomainItem) {
                    { checked: Boolean ->
                        if (checked) callback.select(domain) else callback.unselect(domain)
                    }
                }
                // checked mirrors isSelected from the constructor. A tap only calls the Contract,
                // and the tick changes once the caller supplies a new item with the updated flag.
                BaseCheckBox(
                    modifier = Modifier
                        .padding(start = spacingSmall)
                        .size(24.dp),
                    checked = isSelected,
                    onCheckedChange = onChecked
                )
            }

            Icon(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .size(24.dp),
                painter = painterResource(id = com.olimp.app.R.drawable.ic_folder),
                contentDescription = null,
                tint = iconTint,
            )

            // Weight 1 gives the domain text all width left after the fixed 24 dp icons and the
            // count, which pushes the count and arrow to the end of the row.
            Text(
                modifier = Modifier
                    .padding(16.dp)
                    .weight(1F, fill = true)
                    .fillMaxHeight(),
                text = domain,
                color = AppTheme.appColorScheme.textPrimary,
                style = display20Medium,
            )

            Text(
                modifier = Modifier
                    .padding(end = spacingSmall),
                text = count.toString(),
                color = AppTheme.appColorScheme.textSecondary,
                style = display20Medium,
            )

            // The arrow's visibility is the inverse of the checkbox's, so once both animations
            // finish exactly one of them is shown.
            AnimatedVisibility(
                visible = ! isUnderSelection
            ) {
                Icon(
                    modifier = Modifier
                        .padding(end = spacingSmall)
                        .size(24.dp),
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    tint = AppTheme.appColorScheme.iconSecondary,
                )
            }


        }
    }

    // itemId is derived from domain and is left out of equality
    override fun equals(other: Any?): Boolean {
        // Identity short-circuits the field checks. The checks that follow cover all four
        // constructor values, so a new count alone makes two items unequal.
        if (this === other) return true
        if (other !is DomainItem) return false
        if (count != other.count) return false
        if (domain != other.domain) return false
        if (isSelected != other.isSelected) return false
        return isUnderSelection == other.isUnderSelection
    }

    override fun hashCode(): Int {
        // Hashing uses the same four fields as equals, so equal items always produce equal hash
        // codes.
        var result = count.hashCode()
        result = 31 * result + domain.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + isUnderSelection.hashCode()
        return result
    }

    override fun toString(): String {
        return "DomainItem(count=$count, domain=$domain, isSelected=$isSelected, isUnderSelection=$isUnderSelection)"
    }

    /**
     * see is reached only through the primary click, select through the secondary click or by
     * checking the box, and unselect only by unchecking it.
     */
    interface Contract: FlexibleCallback {
        fun see(domain: String)
        fun select(domain: String)
        fun unselect(domain: String)
    }

}

@Composable
fun rememberDomainItemContract(
    key: Any,
    see: (domain: String) -> Unit,
    select: (domain: String) -> Unit,
    unselect: (domain: String) -> Unit,
): DomainItem.Contract {
    // The object is created once per key and keeps the lambdas it was first given. Lambdas passed
    // in later calls with the same key are ignored until the key changes.
    return remember(key) {
        object : DomainItem.Contract {
            override fun see(domain: String) {
                see.invoke(domain)
            }
            override fun select(domain: String) {
                select.invoke(domain)
            }
            override fun unselect(domain: String) {
                unselect.invoke(domain)
            }
        }
    }
}

@Preview
@Composable
private fun DomainItemPreview() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(AppTheme.appColorScheme.background)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // These state holders survive recomposition, and each change to them rebuilds item with
        // fresh flags on the next line.
        val isSelected = remember { mutableStateOf(false) }
        val isUnderSelection = remember { mutableStateOf(true) }
        val item = DomainItem("google.com", 12, isSelected.value, isUnderSelection.value)
        // The lambdas capture the state holders rather than their values, so keeping them under
        // the fixed key 1 still updates the current state. Selecting or unselecting also keeps
        // selection mode on.
        val contract = rememberDomainItemContract(
            key = 1,
            see = {},
            select = {
                isSelected.value = true
                isUnderSelection.value = true
            },
            unselect = {
                isSelected.value = false
                isUnderSelection.value = true
            },
        )
        item.Content(Modifier, contract, PreviewObjects.itemPosition)
        // Toggles selection mode and clears the selection, so the checkbox animates in unticked,
        // or the arrow returns.
        BaseButtonWithText(
            text = "Test",
            onClick = {
                isUnderSelection.value = !isUnderSelection.value
                isSelected.value = false
            },
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
        )
    }
}
