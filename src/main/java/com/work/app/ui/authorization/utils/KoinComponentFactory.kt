package com.work.app.ui.authorization.utils

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Фабрика KoinComponent
 *
 * Даёт доступ к возможностям Koin DI там, где нет класса, реализующего интерфейс [KoinComponent].
 *
 * Пример использования:
 * ```
 * foo {
 *   withKoinComponentFactory {
 *     inject<Bar>().value
 *   }
 * }
 * ```
 */
object KoinComponentFactory : KoinComponent
