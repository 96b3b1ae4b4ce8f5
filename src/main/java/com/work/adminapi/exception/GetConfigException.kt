/*
 * A Throwable subclass that can be built only from a message.
 */
package com.work.adminapi.exception

class GetConfigException : Throwable {
    constructor(message: String) : super(message)
}
