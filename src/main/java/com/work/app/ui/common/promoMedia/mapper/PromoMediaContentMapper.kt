package com.work.app.ui.common.promoMedia.mapper

import com.work.app.model.PromoMedia
import com.work.app.model.SeenStories
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

/**
 * Интерфейс для преобразования данных promoMedia в элементы ленты flexible контента
 */
interface PromoMediaContentMapper {

    /**
     * Преобразование данных promoMedia в элементы ленты flexible
     * @param list - список промомедиа
     * @param seenStories - мапа всех просмотренных сторисок
     * @return модели ленты flexible [FlexibleComposeItem]
     */
    fun mapContent(
        list: List<PromoMedia>,
        seenStories: Map<String, SeenStories>
    ): List<FlexibleComposeItem>
}
