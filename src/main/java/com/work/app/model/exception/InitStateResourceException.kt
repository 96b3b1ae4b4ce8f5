/*
 * Plain Throwable with no message or cause, recognised by its type.
 */
package com.work.app.model.exception

class InitStateResourceException : Throwable()
