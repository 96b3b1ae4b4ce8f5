/*
 * Adds a blur-hash drawable to a Coil request as its placeholder, error and fallback image, sized
 * from its bounds.
 */
package com.work.app.other.blurHash

import coil3.asImage
import coil3.request.ImageRequest
import coil3.request.placeholder

fun ImageRequest.Builder.applyBlurHash(blurHash: String?) {
	// The -1 sizes make the drawable decode at whatever bounds it is given.
	val drawable = BlurHashDrawable(blurHash = blurHash, -1, -1)
	placeholder(drawable)
	val image = drawable.asImage()
	error(image)
	val secondImage = drawable.asImage()
	fallback(secondImage)
}
