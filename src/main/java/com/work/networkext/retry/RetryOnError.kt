package com.work.networkext.retry

import kotlin.reflect.KClass

/**
 * Marks a Retrofit method whose failed calls [RetrofitRetryCallAdapterFactory] retries: up to
 * [maxRetries] times, [intervalMs] apart, as [handlerClass] decides.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RetryOnError(
    val maxRetries: Int,
    val intervalMs: Long,
    val handlerClass: KClass<out RetryHandler>
)
