package com.work.app.ui.matchFlow.item

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.work.api.model.Category
import com.work.app.ui.matchFlow.StakeItemContract
import com.work.app.ui.matchFlow.composables.StakeAnimationContainer
import com.work.app.uiCoreCompose.components.valsaDex.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback
import com.work.app.uiCoreCompose.components.valsaDex.model.ValsaDexItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.islandTypeForPosition
import com.work.app.uiCoreCompose.components.island.secondaryDividerFor

data class CategoryWithStakesItem(
    val category: Category,
    val isPinned: Boolean,
    val isExpanded: Boolean,
    val description: String?,
    val stakesItems: List<FlexibleStakeItem>
) : FlexibleComposeItem {
    override fun isSelectable(): Boolean = false
    override fun isEnabled(): Boolean = false

    /**
     * Every instance returns the same value, because it depends only on the class and not on the
     * category.
     */
    override fun getIndex(): Int = javaClass.hashCode()

    val categoryId = category.id
    /**
     * Identity follows the category id, so a row keeps its identity while its expansion or stakes
     * change.
     */
    override val itemId: Any get() = categoryId
    /**
     * Pinned and unpinned rows count as different types even though they share this class, so
     * moving a category between them is not treated as an in-place update.
     */
    override fun isSameType(other: FlexibleComposeItem?): Boolean =
        other is CategoryWithStakesItem && other.isPinned == this.isPinned


    @Composable
    override fun Content(
        modifier: Modifier,
        callback: ValsaDexCallback?,
        position: ValsaDexItemPosition
    ) {

        val type = position.islandTypeForPosition()
        val divider = type.secondaryDividerFor()

        // The first row of a group gets 4dp on top and the last gets 4dp at the bottom; a
        // single-row group (value 0, totalCount 1) gets both.
        val node = position.positionInGroup
        val topDp = when (node.value) {
            0 -> 4.dp; else -> 0.dp
        }

        val bottomDp = when (node.value) {
            node.totalCount - 1 -> 4.dp; else -> 0.dp
        }

        IslandCard(
            modifier = modifier, type = type, divider = divider,
            padding = PaddingValues(start = 8.dp, end = 8.dp, top = topDp, bottom = bottomDp)
        ) {
            Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                CategoryContent(
                    category = category,
                    isPinned = isPinned,
                    isExpanded = isExpanded,
                    description = description,
                    callback = callback,
                    modifier = Modifier
                        .padding(horizontal = 4.dp)
                        .fillMaxWidth()
                        .testTag("text:category_name"),
                )

                StakeAnimationContainer(isExpanded) {
                    // The index is only used to give the last stake 8dp bottom padding instead of
                    // 16dp.
                    stakesItems.forEachIndexed { index, stakeItem ->
                        AnimatedContent(
                            targetState = stakeItem,
                            transitionSpec = { fadeIn() togetherWith fadeOut() },
                            // Animate only when the kind of stake item changes
                            contentKey = { it::class }
                        ) {
                            // The callback must implement StakeItemContract; a null or other
                            // callback makes this cast throw.
                            it.render(
                                Modifier
                                    .padding(
                                        start = 4.dp,
                                        bottom = if (index == stakesItems.lastIndex) 8.dp else 16.dp,
                                        end = 4.dp
                                    )
                                    .fillMaxWidth(),
                                callback as StakeItemContract
                            )
                        }
                    }
                }
            }
        }
    }
}
