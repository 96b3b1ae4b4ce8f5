/*
 * Plain enum naming the kind of chat; it has no behaviour of its own.
 */
package com.work.app.model.livechat

enum class ChatType {
    NATIVE,
    WEB,
    INTERNET_CALL;
}
