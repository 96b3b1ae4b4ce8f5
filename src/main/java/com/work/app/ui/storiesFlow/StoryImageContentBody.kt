/*
 * Renders one story frame from its view state: a dark-themed error screen, a centered spinner
 * while loading, a tappable refresh icon on a simple error, or the story image. On success, the
 * image request carries a listener that flips a remembered load flag. That flag is passed to the
 * progress effect, so progress depends on the image having loaded. The optional action button
 * comes from the shared story state and fades in or out with showButton.
 */
package com.work.app.ui.storiesFlow

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil3.asDrawable
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.work.adminapi.model.media.StoriesButton
import com.work.app.model.AllStories
import com.work.app.ui.storiesFlow.model.StoryImageViewState
import com.work.app.ui.storiesFlow.viewModel.StoriesImageElementViewModel
import com.work.app.uiCoreCompose.components.click.smartClickableWithIndication
import com.work.app.uiCoreCompose.theme.colors.LocalColorScheme
import com.work.app.uiCoreCompose.theme.colors.colorSchemes.mainDarkColorScheme

/**
 * Draws one story frame for each view state, keeping the active flag and callbacks fixed for the
 * lifetime of this instance.
 */
internal class StoryImageContentBody(
    private val viewModel: StoriesImageElementViewModel,
    private val isActive: Boolean,
    private val onProgress: (Long) -> Unit,
    private val storyState: MutableState<StoryImageViewState>,
    private val showButton: Boolean,
    private val onButtonClick: (StoriesButton, AllStories.Element) -> Unit
) {
    /**
     * Every branch draws inside the same full-size box, so the frame keeps its size as the state
     * changes.
     */
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        state: StoryImageViewState
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            when (state) {
                is StoryImageViewState.FullError -> {
                    // Overrides the color scheme for this subtree only, so the error content uses
                    // the dark scheme whatever theme surrounds the story.
                    CompositionLocalProvider(
                        LocalColorScheme provides mainDarkColorScheme
                    ) {
                        // The enclosing BoxScope is passed in so the error content can align its
                        // children inside this full-size box.
                        StoryImageErrorContent(
                            viewModel = viewModel,
                            viewState = state,
                            boxScope = this
                        )
                    }
                }

                is StoryImageViewState.Loading -> {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(52.dp),
                        color = Color.White.copy(alpha = 0.5f),
                        strokeWidth = 3.dp
                    )
                }

                is StoryImageViewState.SimpleError -> {
                    // The icon has no content description; the remembered interaction source keeps
                    // ripple state across recompositions, and the tap target is the 52 dp icon.
                    Icon(
                        imageVector = Icons.Default.Refresh,
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .smartClickableWithIndication(
                                remember { MutableInteractionSource() },
                                ripple()
                            ) {
                                // storyImageRetryAction returns an action for the view model, and
                                // each tap invokes it immediately.
                                storyImageRetryAction(viewModel)()
                            }
                            .size(52.dp),
                        tint = Color.White
                    )
                }

                is StoryImageViewState.Success -> {
                    Box {
                        val context = LocalContext.current
                        // Starts false when this branch enters composition and becomes true only
                        // when the load listener sees the request succeed. It is remembered
                        // without keys, so a later Success state with a different image keeps the
                        // current value.
                        val isLoaded = remember { mutableStateOf(false) }
                        // The progress effect restarts when the active flag or the load flag
                        // changes.
                        StoryImageProgressEffect(
                            isActive = isActive,
                            isPlaying = isLoaded,
                            viewState = state,
                            onTimeChanged = onProgress,
                        )
                        // Keyed on the image and context, so recomposition reuses one request and
                        // one listener instead of building new ones.
                        val model = remember(state.image, context) {
                            ImageRequest
                                .Builder(context)
                                .data(state.image.asDrawable(context.resources))
                                .listener(StoryImageLoadListener(state = isLoaded))
                                .crossfade(true)
                                .build()
                        }
                        // Crop fills the whole frame and trims the overflow while keeping the
                        // image's aspect ratio.
                        AsyncImage(
                            modifier = Modifier.fillMaxSize(),
                            model = model,
                            contentDescription = null,
                            contentScale = ContentScale.Crop
                        )
                        // Read from the shared storyState rather than the state argument, so the
                        // button follows the element that state currently holds.
                        val button = storyState.value.element.source.button
                        if(button != null) {
                            // Composed only when the element has a button; showButton controls
                            // just the fade in and out at the bottom center.
                            AnimatedVisibility(
                                visible = showButton,
                                modifier = Modifier
                                    .align(Alignment.BottomCenter),
                                enter = fadeIn(),
                                exit = fadeOut()
                            ) {
                                // The click callback gets both the button and its element, so the
                                // caller knows which story was tapped.
                                StoryButton(
                                    button = button,
                                    element = storyState.value.element,
                                    wannaExecuteButton = onButtonClick,
                                    modifier = Modifier
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
