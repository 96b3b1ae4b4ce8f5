/*
 * Sends every socket log line to the app logger under one fixed tag.
 */
package com.work.app.model.livechat.other

import com.work.app.model.logger
import com.work.sockets.SocketLogger

class LCSocketLogger: SocketLogger {

    override fun log(message: String?) {
        logger.log(message, "LC_SOCKET_TAG")
    }

}
