/*
 * Renders a list row with a pin toggle beside a labelled slider that picks a whole number from 1
 * to 10, starting at abGroup. ComposeContent casts the flexible callback to SecretContract, sends
 * pin toggles to setSecretPinned, and reports the slider value through onTabSelected only once a
 * drag finishes. While the thumb moves, the value lives in local float state, so the list receives
 * only the final choice. The remaining overrides give the flexible list an id, a type check, a
 * search filter and value equality.
 */
package com.work.app.ui.secret.item

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.work.app.model.SecretId
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.ui.secret.SecretContract
import com.work.app.uiCoreCompose.components.betting.coefficientChangedOnBetProcess.component.CircleThumb
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.title20Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.colors.AccentColor
import com.work.app.uiCoreCompose.theme.colors.SliderInactiveTrackColor
import com.work.app.uiCoreCompose.theme.smallPadding
import com.work.app.uiCoreCompose.theme.paddingLarge

@OptIn(ExperimentalMaterial3Api::class)
class SecretABGroupItem(
    val label: TextWrapper,
    val abGroup: Int,
    val isPinned: Boolean,
    override val secretId: SecretId
) : SecretItem() {

    /**
     * Serves as itemId, so every instance of this class reports the same id no matter its label or
     * secretId.
     */
    val className: String = SecretABGroupItem::class.java.name

    @Composable
    override fun ComposeContent(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // The callback must be a SecretContract; a null or any other callback makes this cast
        // throw, and the smart cast lets the lambdas below call its methods.
        callback as SecretContract
        // IntrinsicSize.Min makes the row as tall as its tallest child, so the pin button and the
        // text-and-slider column share one height.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The lambda receives (id, pin) but setSecretPinned takes them in the order (pin, id),
            // hence the swap.
            pinButton(
                isActive = isPinned,
                secretId = secretId,
                changePin = { id, pin -> callback.setSecretPinned(pin, id) }
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .height(IntrinsicSize.Min)
                    .padding(
                        start = smallPadding,
                        top = smallPadding,
                        end = paddingLarge,
                        bottom = smallPadding
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Seeded from abGroup, reseeded whenever it changes, and otherwise driven by the
                // slider, so the number beside the label follows the thumb while it is dragged.
                val state = remember(abGroup) { mutableFloatStateOf(abGroup.toFloat()) }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = label.unwrapCompose(),
                        color = AppTheme.appColorScheme.textPrimary,
                        style = display20Regular
                    )
                    // Shows the live slider value cut to an Int; because the steps snap to whole
                    // numbers, a thumb resting at 4.0 shows "4".
                    Text(
                        text = state.floatValue.toInt().toString(),
                        color = AppTheme.appColorScheme.textSecondary,
                        style = title20Regular
                    )
                }
                // Captured once here so the track lambda, stop indicator and ticks all draw with
                // the same inactive color.
                val trackColor = SliderInactiveTrackColor
                // One interaction source shared by the Slider and CircleThumb, so the thumb can
                // react to presses and drags on this slider.
                val source = androidx.compose.runtime.remember { MutableInteractionSource() }
                // With steps = 8 over 1..10 there are 10 stops spaced (10 - 1) / (8 + 1) = 1
                // apart, giving 1, 2, ..., 10; onValueChangeFinished then passes that whole number
                // to onTabSelected. The track lambda builds its own SliderDefaults colors from
                // AccentColor and trackColor.
                androidx.compose.material3.Slider(
                    value = state.floatValue,
                    onValueChange = { state.floatValue = it },
                    colors = AppTheme.appColorScheme.sliderColors().copy(
                        activeTrackColor = Color.White,
                        inactiveTrackColor = Color.Black
                    ),
                    interactionSource = source,
                    steps = 8,
                    valueRange = 1f..10f,
                    onValueChangeFinished = { callback.onTabSelected(state.floatValue.toInt()) },
                    thumb = { CircleThumb(interactionSource = source) },
                    track = { sliderState ->
                        val colors = androidx.compose.material3.SliderDefaults.colors(
                            thumbColor = AccentColor,
                            activeTrackColor = AccentColor,
                            activeTickColor = AccentColor,
                            inactiveTrackColor = trackColor,
                            inactiveTickColor = trackColor
                        )
                        SliderDefaults.Track(
                            sliderState,
                            modifier = Modifier.height(2.dp),
                            colors = colors,
                            drawStopIndicator = { offset ->
                                drawRect(
                                    color = trackColor,
                                    size = Size(2.dp.toPx(), 10.dp.toPx()),
                                    topLeft = Offset(offset.x - 1.dp.toPx(), offset.y - 5.dp.toPx()),
                                )
                            },
                            // Each step tick is a 2x10 dp bar centered on the tick position
                            drawTick = { offset, color ->
                                drawRect(
                                    color = color,
                                    size = Size(2.dp.toPx(), 10.dp.toPx()),
                                    topLeft = Offset(offset.x - 1.dp.toPx(), offset.y - 5.dp.toPx()),
                                )
                            },
                            thumbTrackGapSize = 0.dp,
                        )
                    },
                )
            }
        }
    }

    /**
     * Returns the class name, so the list identifies every SecretABGroupItem by one shared key.
     */
    override val itemId: Any get() {
        return className
    }

    /**
     * Accepts any SecretItem subclass, not only this class, so rows of different SecretItem kinds
     * count as the same type.
     */
    override fun isSameType(item: FlexibleComposeItem?): Boolean {
        return when (item) {
            null -> false
            is SecretItem -> true
            else -> false
        }
    }

    /**
     * When isValidQuery rejects the query the row always matches and stays visible; otherwise it
     * matches when the label text contains the query, ignoring case, e.g. "grp" matches a label
     * "AB Grp".
     */
    override fun matchesQuery(query: String): Boolean {
        if (isValidQuery(query)) {
            return label.unwrap().contains(query, ignoreCase = true)
        }
        return true
    }

    /**
     * Compares all four constructor values, so a change to the pin flag or to abGroup makes two
     * items unequal and lets the list see new content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecretABGroupItem) return false

        if (label != other.label) return false
        if (abGroup != other.abGroup) return false
        if (isPinned != other.isPinned) return false
        if (secretId != other.secretId) return false

        return true
    }

    /**
     * Combines the same four fields as equals with the usual multiply-by-31 chain, so equal items
     * always hash alike; abGroup is added directly as an Int.
     */
    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + abGroup
        result = 31 * result + isPinned.hashCode()
        result = 31 * result + secretId.hashCode()
        return result
    }

    /**
     * Lists all four constructor values, matching the fields that equals compares.
     */
    override fun toString(): String {
        return "SecretABGroupItem(label=$label, abGroup=$abGroup, isPinned=$isPinned, secretId=$secretId)"
    }


}
