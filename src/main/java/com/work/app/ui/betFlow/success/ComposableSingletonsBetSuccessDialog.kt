/*
 * Holds one shared ComposableLambdaImpl for each empty content object. Each is built once, with a
 * fixed key and tracking off, so every caller reuses the same instance.
 */
package com.work.app.ui.betFlow.success

import androidx.compose.runtime.internal.ComposableLambdaImpl

object ComposableSingletonsBetSuccessDialog {

	@JvmField
	val islandCardLambda: ComposableLambdaImpl =
		ComposableLambdaImpl(-492024648, IslandCardLambda, false)

	@JvmField
	val boxPlaceholderLambda: ComposableLambdaImpl =
		ComposableLambdaImpl(48839471, BoxPlaceholderLambda, false)

	@JvmField
	val emptyContentLambda: ComposableLambdaImpl = ComposableLambdaImpl(387519257, EmptyContentLambda, false)

	init {
		// Loads the preview lambdas together with this holder.
		PreviewBetSuccessDialogLambda
		PreviewCheckedBetSuccessDialogLambda
	}
}
