/*
 * Runs a block with the KoinComponentFactory object as its receiver.
 */
package com.work.app.ui.authorization.utils

fun <T> withKoinComponentFactory(factory: KoinComponentFactory.() -> T): T {
    return factory.invoke(KoinComponentFactory)
}
