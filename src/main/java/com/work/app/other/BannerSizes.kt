package com.work.app.other

import java.io.Serializable

import org.koin.androidx.scope.RetainedScopeActivity

/**
 * Интерфейс для управления размерами баннеров.
 *
 * Предоставляет размеры баннеров различных типов и метод для привязки [attach].
 */
interface BannerSizes {
    /**
     * Малый размер баннера.
     */
    val smallSize: Size

    /**
     * Средний размер баннера.
     */
    val mediumSize: Size

    /**
     * Большой размер баннера.
     */
    val largeSize: Size

    /**
     * Адаптивный размер баннера.
     */
    val adaptiveSize: Size

    /**
     * Прикрепляет баннер к [RetainedScopeActivity].
     * @param activity [RetainedScopeActivity], к которому нужно прикрепить баннер.
     */
    fun attach(activity: RetainedScopeActivity)

    /**
     * Класс данных, представляющий размеры баннера в виде ширины и высоты.
     * @property width Ширина баннера.
     * @property height Высота баннера.
     */
    data class Size(val width: Int, val height: Int) : Serializable
}
