/*
 * Renders one game as a clickable card row in a flexible list. The row shows a round thumbnail,
 * the localized label and, when the model allows it, a favorite toggle. The item gets a
 * DeepLinkAnalyzer from Koin and turns a card tap into a navigation command for a NavCmdEvents
 * callback. A heart tap goes to an AllGameItemListener instead. Both handlers are remembered
 * against the item and the callback, so a new model or language rebuilds them.
 */
package com.work.app.ui.allGamesFlow.item

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.transitionFactory
import coil3.transition.CrossfadeTransition
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.AllGameModel
import com.work.app.ui.common.other.FavoriteEventResult
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.model.Language
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.ui.allGamesFlow.event.AllGameItemListener
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.composables.DefaultCard
import com.work.app.uiCoreCompose.composables.defaultCardElevation
import com.work.app.uiCoreCompose.theme.display20Medium
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.verticalPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.animations.FavoriteButton
import org.koin.compose.koinInject

data class AllGameItem (
	val model: AllGameModel,
	val language: Language,
) : FlexibleComposeItem {

	/**
	 * Hashes the class rather than the instance, so every AllGameItem returns the same index
	 * whatever its model.
	 */
	override fun getIndex(): Int = this::class.java.hashCode()
	/**
	 * Read from model.id once, when the item is constructed.
	 */
	override val itemId: Any = model.id

	@Composable
	override fun Content(modifier: Modifier, callback: FlexibleCallback?, position: FlexibleItemPosition) {
		// Resolved from Koin during composition, because the model needs it to turn its link into
		// a nav command.
		val deepLinkAnalyzer: DeepLinkAnalyzer = koinInject()

		DefaultCard(
			modifier = modifier
				.fillMaxWidth()
				.wrapContentHeight(),
			elevation = defaultCardElevation(),
			shape = RoundedCornerShape(8.dp),
			onClick = remember(this , deepLinkAnalyzer, callback) {
				 {
					// The game's menu item gives the nav command; a link that gives none does nothing.
					val navCmd = model.getNavCmd(language, deepLinkAnalyzer)
					// If the callback is not a NavCmdEvents, the cast yields null and the tap is
					// dropped.
					if (navCmd != null) (callback as? NavCmdEvents)?.navigate(navCmd = navCmd)
				}
			}
		) {
			Row(
				modifier = Modifier
					.fillMaxWidth()
					.padding(
						horizontal = horizontalPadding,
						vertical = verticalPadding,
					),
				verticalAlignment = Alignment.CenterVertically,
				horizontalArrangement = Arrangement.spacedBy(verticalPadding),
			) {

				// region data

				val labelSwitchableWrapper: TextWrapper =
					remember(model, language) {
						// Cached until model or language changes, because this one wrapper
						// supplies both the image description and the visible text.
						model.getLabelTW(language)
					}

				// endregion

				AsyncImage(
					model = ImageRequest.Builder(LocalContext.current).apply {
						// Shown in place of the thumbnail when loading imageUrl fails.
						error(AppTheme.drawableConfiguration.additional.webGameDefault)
						data(model.imageUrl)
						transitionFactory(CrossfadeTransition.Factory())
					}.build(),
					contentDescription = labelSwitchableWrapper.unwrapCompose(),
					modifier = Modifier
						.size(40.dp)
						.clip(CircleShape),
					contentScale = ContentScale.Crop
				)

				Text(
					text = labelSwitchableWrapper.unwrapCompose(),
					modifier = Modifier.weight(1f).wrapContentHeight(),
					color = AppTheme.getAppColorScheme().textTertiary,
					style = display20Medium
				)

				// The favorite button appears only for models with canBeSelected, and it fades in
				// and out when that flag changes.
				AnimatedVisibility(
					visible =
					model.canBeSelected,
					enter = fadeIn(),
					exit = fadeOut()
				) {
					val isFavorite = model.isFavorite
					// Without an AllGameItemListener, the tap still returns
					// FavoriteEventResult.ResultNothing. The lambda is rebuilt only when the
					// callback or this item changes, and this item's equality covers both model
					// and language.
					FavoriteButton(
						modifier = Modifier.size(24.dp),
						onClick = remember(callback, this@AllGameItem) { { (callback as? AllGameItemListener)?.onFavoriteClick(model) ?: FavoriteEventResult.ResultNothing } },
						isAddedToFavorites = isFavorite,
					)
				}
			}
		}
	}
}
