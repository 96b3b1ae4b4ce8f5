/*
 * Lets any string be wrapped as a SecretId through a property.
 */
package com.work.app.model

val String.asSecretId: SecretId
    get() = SecretId(this)
