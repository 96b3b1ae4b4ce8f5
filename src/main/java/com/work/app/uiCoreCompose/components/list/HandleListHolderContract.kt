/*
 * Scrolls a list to its top, or runs a callback, when a global scroll event names this screen's
 * target. Each handler collects GlobalEventsHolder.scrollFlow in a LaunchedEffect, keeps only
 * values equal to its target and starts its work in a separate coroutine scope. The route-named
 * wrapper forwards to the list-state handler unchanged.
 */
package com.work.app.uiCoreCompose.components.list

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.work.app.navigation.events.GlobalEventsHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

@Composable
fun HandleListHolderContract(
	target: String,
	key: Any? = null,
	scope: CoroutineScope = rememberCoroutineScope(),
	onEvent: suspend () -> Unit
) {
	// Collection starts over when key changes.
	LaunchedEffect(key) {
		GlobalEventsHolder.scrollFlow
			.filter { it == target }
			.collect {
				// Launching in scope lets collect take the next event without waiting for onEvent
				// to finish.
				scope.launch { onEvent() }
			}
	}
}

@Composable
fun HandleListHolderContract(
	scope: CoroutineScope = rememberCoroutineScope(),
	target: String,
	listState: LazyListState?,
	key: Any? = null,
	spec: AnimationSpec<Float> = spring(), distance: Dp = 50.dp,
	threshold: Int = 3
) {
	val density = LocalDensity.current
	LaunchedEffect(listState, key) {
		GlobalEventsHolder.scrollFlow
			.filter { it == target }
			.collect {
				if (listState == null) return@collect
				// With threshold 3, index 4 takes the jump path and index 3 animates all the way.
				if (listState.firstVisibleItemIndex > threshold) {
					// Far down the list: jump close to the top, then animate the remaining distance.
					scope.launch {
						// Item 0 offset by distance leaves the list that many pixels short of the
						// top; at density 2, 50dp is 100 px.
						listState.scrollToItem(0, with(density) {
							distance.roundToPx()
						})
						listState.animateScrollBy(with(density) { -distance.toPx() }, spec)
					}
				} else {
					scope.launch {
						listState.animateScrollToItem(0)
					}
				}
			}
	}
}

/** The name the list screens call the scroll-to-top handler by, with the route as its target. */
@Composable
fun HandleListHolderScroll(
	scope: CoroutineScope = rememberCoroutineScope(),
	route: String,
	listState: LazyListState?,
	key: Any? = null,
	spec: AnimationSpec<Float> = spring(), distance: Dp = 50.dp,
	threshold: Int = 3
) = HandleListHolderContract(scope, route, listState, key, spec, distance, threshold)
