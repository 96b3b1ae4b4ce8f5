/*
 * Logger that discards every message it receives.
 */
package com.work.sockets.impl

import com.work.sockets.SocketLogger

object DefaultSocketLogger : SocketLogger {
    override fun log(message: String?) {

    }
}
