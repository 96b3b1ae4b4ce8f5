package com.work.app.other

import com.work.api.BaseApiV1Config

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Объект для хранения и предоставления конфигурации API версии 1.
 *
 * Использует [MutableStateFlow] для отслеживания состояния конфигурации и делает её доступной через [config].
 * Поддерживает хранение объекта [BaseApiV1Config], который может быть null при инициализации.
 */
object BaseApiV1ConfigHolder {
    /**
     * Starts as null until a config is published, so collectors of config always see null first
     * and must handle it.
     */
    val mutableConfig = MutableStateFlow<BaseApiV1Config?>(null)

    /**
     * Поток, предоставляющий текущую конфигурацию API версии 1.
     * Позволяет наблюдать за изменениями конфигурации или получить её текущее значение.
     */
    val config = mutableConfig as Flow<BaseApiV1Config?>
}
