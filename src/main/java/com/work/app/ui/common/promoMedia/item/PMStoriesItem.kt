/*
 * Renders one story preview tile for a flexible list: a rounded preview image with a four-sided
 * border that fills to show progress, plus a shared-bounds transition toward the opened stories
 * flow. PMStoriesItem.Content reads the stories controller from a composition local and turns its
 * pending id and the item's read flag into a ProgressType. A LaunchedEffect then either passes
 * four Animatables to setProgressing2 or snaps them with snapToLoadedState. The drawBehind block
 * reads those same Animatables on each draw to paint a track and the filled part of every side.
 * StoriesItem loads the preview with Coil and shows a decoded blur hash until the image arrives.
 */
package com.work.app.ui.common.promoMedia.item

import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.work.app.model.PromoMedia
import com.work.app.model.UISpace
import com.work.app.model.resolveAsDp
import com.work.app.other.BannerSizes
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.compositionLocals.LocalStoriesUiController
import com.work.app.uiCoreCompose.compositionLocals.requireSharedTransitionScope
import com.work.app.uiCoreCompose.compositionLocals.LocalSharedTransitionScope
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import org.koin.compose.koinInject
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil3.compose.SubcomposeAsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.transformations
import coil3.size.Scale
import coil3.transform.RoundedCornersTransformation
import com.work.app.other.blurHash.BlurHashDecoder
import app.draw.SwitchingCallback

data class PMStoriesItem(
    @get:JvmName("getStoryIndex") val index: Int,
    private val isRead: Boolean,
    private val endUiSpace: UISpace,
    private val startUiSpace: UISpace,
    val stories: PromoMedia.Stories,
    val allStories: List<PromoMedia.Stories>
) : FlexibleComposeItem {
    /**
     * Also returned as itemId, so the list identifies this item by story id rather than by its
     * position.
     */
    val storyId: String = stories.id

    override fun isEnabled(): Boolean = false

    /**
     * The hash of the class object is the same for every PMStoriesItem instance, so this value
     * depends on the item type, not on index or storyId.
     */
    override fun getIndex(): Int = PMStoriesItem::class.java.hashCode()

    fun isFullSpan(): Boolean = false

    override val itemId: Any get() = storyId

    @OptIn(ExperimentalSharedTransitionApi::class)
    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        val storiesComponentController = LocalStoriesUiController.current
        val sharedTransitionScope = LocalSharedTransitionScope.requireSharedTransitionScope()

        // One Animatable per border side, in the order top, end, bottom, start. They are
        // remembered so that the LaunchedEffect below and the drawBehind block share the same
        // instances across recompositions.
        val topProgressObject = remember { Animatable(0f) }
        val endProgressObject = remember { Animatable(0f) }
        val bottomProgressObject = remember { Animatable(0f) }
        val startProgressObject = remember { Animatable(0f) }

        // Null when no controller is provided; isLoadState is then always false and the item never
        // reaches PROGRESSING.
        val pendingIdState =
            storiesComponentController?.pendingIdState?.collectAsStateWithLifecycle()
        // Readers of this derived state recompose only when the comparison with storyId flips, not
        // on every change of the pending id.
        val isLoadState = remember {
            derivedStateOf { pendingIdState?.value == storyId }
        }
        // Pending takes priority over read. Pending with isRead true gives PROGRESSING; not
        // pending with isRead true gives NO_PROGRESS (track only); not pending with isRead false
        // gives FULL_PROGRESS (border fully filled).
        val progressType = remember(isLoadState.value, isRead) {
            when {
                isLoadState.value -> ProgressType.PROGRESSING
                isRead -> ProgressType.NO_PROGRESS
                else -> ProgressType.FULL_PROGRESS
            }
        }
        // Keyed on progressType, so each change cancels the coroutine still running for the
        // previous type before the new branch starts.
        LaunchedEffect(progressType) {
            when (progressType) {
                ProgressType.PROGRESSING -> {
                    setProgressing2(
                        one = topProgressObject,
                        two = endProgressObject,
                        three = bottomProgressObject,
                        four = startProgressObject
                    )
                }

                ProgressType.NO_PROGRESS -> snapToLoadedState(
                    flag = false,
                    animatable = topProgressObject,
                    one = endProgressObject,
                    two = bottomProgressObject,
                    three = startProgressObject
                )

                ProgressType.FULL_PROGRESS -> snapToLoadedState(
                    flag = true,
                    animatable = topProgressObject,
                    one = endProgressObject,
                    two = bottomProgressObject,
                    three = startProgressObject
                )
            }
        }
        // Intrinsic min sizing lets the outer box wrap the padded, fixed-size tile instead of
        // stretching to its constraints.
        Box(
            modifier = Modifier
                .width(IntrinsicSize.Min)
                .height(IntrinsicSize.Min)
        ) {
            val bannerSizes = koinInject<BannerSizes>()
            val density = LocalDensity.current
            val mediumSize = bannerSizes.mediumSize
            // The banner width and height are converted with toDp, so they are pixel values; the
            // result is recomputed only when the size or the density changes.
            val animatedMediumSize = remember(mediumSize, density) {
                with(density) {
                    DpSize(bannerSizes.mediumSize.width.toDp(), bannerSizes.mediumSize.height.toDp())
                }
            }
            // Horizontal spacing comes from the item's UISpace values, while the vertical padding
            // is a fixed 8dp.
            val paddingValues = remember(startUiSpace, endUiSpace) {
                PaddingValues(
                    start = startUiSpace.resolveAsDp(),
                    top = 8.dp,
                    end = endUiSpace.resolveAsDp(),
                    bottom = 8.dp
                )
            }
            val progressColor = AppTheme.appColorScheme.accent
            val borderWidth = 2.dp
            // Paths and the PathMeasure are remembered and reset before every draw, so they are
            // rebuilt in place rather than allocated each frame.
            val topPath = remember { Path() }
            val endPath = remember { Path() }
            val bottomPath = remember { Path() }
            val startPath = remember { Path() }
            val pathMeasure = remember { PathMeasure() }
            val trackColor = AppTheme.appColorScheme.dividerColor

            val itemModifier = modifier
                .testTag("button:stories_image")
                .padding(paddingValues)
                .drawBehind {
                    // Each side of the border is filled according to its own progress value
                    val strokeWidthPx = borderWidth.toPx()
                    // Each line is inset by half the stroke so that the stroke stays inside the
                    // bounds. For example, a 4px stroke on a 100px-wide tile gives a top line from
                    // x=2 to x=98.
                    val halfStroke = strokeWidthPx / 2
                    val right = size.width - halfStroke
                    val bottom = size.height - halfStroke
                    // The sides run top left to right, end top to bottom, bottom right to left and
                    // start bottom to top, so every side fills clockwise from its own starting
                    // corner.
                    topPath.reset()
                    topPath.moveTo(halfStroke, halfStroke)
                    topPath.lineTo(right, halfStroke)
                    endPath.reset()
                    endPath.moveTo(right, halfStroke)
                    endPath.lineTo(right, bottom)
                    bottomPath.reset()
                    bottomPath.moveTo(right, bottom)
                    bottomPath.lineTo(halfStroke, bottom)
                    startPath.reset()
                    startPath.moveTo(halfStroke, bottom)
                    startPath.lineTo(halfStroke, halfStroke)
                    listOf(
                        topPath to topProgressObject,
                        endPath to endProgressObject,
                        bottomPath to bottomProgressObject,
                        startPath to startProgressObject
                    ).forEach { (path, progressObject) ->
                        drawPath(path, color = trackColor, style = Stroke(width = strokeWidthPx))
                        // forceClosed is false, so length is that of the single open line and not
                        // a closed loop.
                        pathMeasure.setPath(path, false)
                        val progressSegment = Path()
                        // The filled part runs from the side's start to length times progress. A
                        // value of 0.5 on a 96px side covers the first 48px, 0 draws nothing and 1
                        // covers the whole side.
                        pathMeasure.getSegment(
                            0f,
                            pathMeasure.length * progressObject.value,
                            progressSegment,
                            true
                        )
                        drawPath(progressSegment, color = progressColor, style = Stroke(width = strokeWidthPx))
                    }
                }
                .size(animatedMediumSize)

            Box(
                modifier = itemModifier,
                contentAlignment = Alignment.Center
            ) {
                // Without a controller the first condition is always true. With one, the tile
                // hides only while this id equals currentStoryId and selectedStoryId is non-null.
                AnimatedVisibility(
                    visible = stories.id != storiesComponentController?.currentStoryId?.value ||
                        storiesComponentController?.selectedStoryId?.value == null,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // True only for the story matching lastStoryId while the controller's ready
                    // flag is false.
                    val isSharedStory = storiesComponentController != null &&
                        stories.id == storiesComponentController.lastStoryId.value &&
                        !storiesComponentController.ready.value
                    var imageModifier: Modifier = Modifier
                    // Shared bounds with the opened stories flow are only used above API 28
                    if (Build.VERSION.SDK_INT > 28 && isSharedStory) {
                        with(sharedTransitionScope) {
                            // The key is built from the story id, so the opened flow must use the
                            // same string for the two bounds to be paired.
                            val sharedContentState = rememberSharedContentState(key = "${stories.id}-bounds")
                            // Remembered so the same transform instance is reused across
                            // recompositions; its 350ms tween matches the enter and exit specs
                            // below.
                            val boundsTransform = remember {
                                BoundsTransform { _, _ -> tween(durationMillis = 350) }
                            }
                            imageModifier = imageModifier.sharedBounds(
                                sharedContentState = sharedContentState,
                                animatedVisibilityScope = this@AnimatedVisibility,
                                enter = fadeIn(animationSpec = tween(durationMillis = 350)) +
                                    scaleIn(animationSpec = tween(durationMillis = 350)),
                                exit = fadeOut(animationSpec = tween(durationMillis = 350)) +
                                    scaleOut(animationSpec = tween(durationMillis = 350)),
                                boundsTransform = boundsTransform
                            )
                        }
                    }
                    // The 14dp clip matches the 14dp corner transformation applied inside
                    // StoriesItem. Clicks are disabled while this story is pending, so another
                    // open cannot start from this tile in that state.
                    StoriesItem(
                        stories = stories,
                        modifier = imageModifier
                            .size(animatedMediumSize)
                            .clip(RoundedCornerShape(14.dp))
                            .smartClickable(
                                enabled = !isLoadState.value,
                                onClick = {
                                    storiesComponentController?.let {
                                        // Reports the click, preloads the first element and then
                                        // opens the stories from this item.
                                        SwitchingCallback(0, it, this@PMStoriesItem).invoke()
                                    }
                                }
                            )
                    )
                }
            }
        }
    }
}

@Composable
internal fun StoriesItem(stories: PromoMedia.Stories, modifier: Modifier) {
    val context = LocalContext.current

    val density = LocalDensity.current

    // The request is rebuilt only when the preview URL changes; the context and density captured
    // at the first build are kept until then.
    val model = remember(stories.source.preview.url) {
        ImageRequest.Builder(context)
            .data(stories.source.preview.url)
            .crossfade(350)
            .scale(Scale.FILL)
            .transformations(RoundedCornersTransformation(with(density) { 14.dp.toPx() }))
            .build()
    }


    // The story name serves as the accessibility description. On a load failure the error slot
    // draws nothing.
    SubcomposeAsyncImage(
        model = model,
        contentDescription = stories.name,
        contentScale = ContentScale.Crop,
        modifier = modifier,

        // While loading, show the decoded blur hash as a placeholder
        loading = {
            val blurImage = remember(stories.source.preview.blurHash) {
                // Decoded once per blur hash string; a null result leaves the loading slot empty.
                BlurHashDecoder.decode(stories.source.preview.blurHash, 4, 3)
            }
            blurImage?.let {
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize()
                )
            }
        },

        error = {
        }
    )

}

/**
 * Snaps with no animation. When flag is true, animatable, one, two and three go to 1, otherwise
 * to 0.
 */
suspend fun snapToLoadedState(
    flag: Boolean,
    animatable: Animatable<Float, AnimationVector1D>,
    one: Animatable<Float, AnimationVector1D>,
    two: Animatable<Float, AnimationVector1D>,
    three: Animatable<Float, AnimationVector1D>
) {
    // snapTo stops any animation already running on each Animatable, so a progress animation in
    // flight ends at the snapped value.
    val targetAlpha = if (flag) 1f else 0f
    animatable.snapTo(targetAlpha)
    two.snapTo(targetAlpha)
    one.snapTo(targetAlpha)
    three.snapTo(targetAlpha)
}

/**
 * Border states chosen in Content from the pending id and the read flag; each maps to one branch
 * of the LaunchedEffect.
 */
private enum class ProgressType { PROGRESSING, NO_PROGRESS, FULL_PROGRESS }
