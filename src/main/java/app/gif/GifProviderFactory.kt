package app.gif

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import com.work.app.uiCore.gif.GifDecoderHelper

/**
 * Фабрика для GifDecoderHelper: в зависимости от [type] возвращает Glide или GifBitmapProvider
 */
class GifProviderFactory(
    private val gifDecoderHelper: GifDecoderHelper,
    private val type: Int
) : () -> Any {
    /**
     * Each call with type 0 returns Glide.get for the helper's context; any other type builds a
     * new GifBitmapProvider.
     */
    override fun invoke(): Any {
        return when(type) {
            // Возвращает экземпляр Glide
            0 -> Glide.get(gifDecoderHelper.context)
            // Создает GifBitmapProvider на основе экземпляра Glide из bitmapPool
            else -> GifBitmapProvider(gifDecoderHelper.bitmapPool.value.a, gifDecoderHelper.bitmapPool.value.d)
        }
    }
}
