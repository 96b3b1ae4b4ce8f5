/*
 * Holds the socket logger. The logger must be set before it is read, and Java callers cannot call
 * its setter.
 */
package com.work.sockets.builder

import com.work.sockets.SocketLogger

class SocketBuilder {

    @set:JvmSynthetic
    lateinit var logger: SocketLogger

    companion object
}
