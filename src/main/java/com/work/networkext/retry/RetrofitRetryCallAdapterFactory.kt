/*
 * Builds retry adapters for service methods marked with RetryOnError by creating the annotation's
 * handler, asking Retrofit for the next adapter for the same return type, and wrapping that
 * adapter with the annotation's limits. Returning null lets Retrofit try the remaining factories.
 */
package com.work.networkext.retry

import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * 拦截带有 [RetryOnError] 注解的接口，解析重试参数，用于重试 API
 */
class RetrofitRetryCallAdapterFactory(
    private val delayRunner: CoroutineDelayRunner
) : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val retryAnnotation = annotations
            .filterIsInstance<RetryOnError>()
            .firstOrNull() ?: return null
        // A limit of zero or below means no retries, so the method falls through to other
        // factories.
        if (retryAnnotation.maxRetries <= 0) {
            return null
        }
        val handlerClass = retryAnnotation.handlerClass
        // 只接受唯一一个所有参数均可省略的构造函数
        val constructor = handlerClass.constructors.singleOrNull { constructor ->
            constructor.parameters.all { it.isOptional }
        } ?: throw IllegalArgumentException("Class should have a single no-arg constructor: $handlerClass")
        val handler = constructor.callBy(emptyMap())
        // Passing this factory makes Retrofit look only after it, so the lookup never returns
        // here.
        val adapter = retrofit.nextCallAdapter(this, returnType, annotations)
        val retryParams = RetryParams(retryAnnotation.maxRetries, retryAnnotation.intervalMs, handler)
        return RetrofitRetryCallAdapter(delayRunner, adapter, retryParams)
    }

    companion object
}
