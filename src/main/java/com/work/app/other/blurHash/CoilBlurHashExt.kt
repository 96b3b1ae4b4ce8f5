package com.work.app.other.blurHash

import coil3.asImage
import coil3.request.ImageRequest
import coil3.request.d

fun ImageRequest.Builder.applyBlurHash(blurHash: String?) {
	val drawable = BlurHashDrawable(blurHash = blurHash, -1, -1)
	d(drawable)
	val image = drawable.asImage()
	o = { image }
	val secondImage = drawable.asImage()
	p = { secondImage }
}
