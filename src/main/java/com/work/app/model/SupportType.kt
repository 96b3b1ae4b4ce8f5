/*
 * Five support channels as plain constants with no attached data.
 */
package com.work.app.model

enum class SupportType {
    CHAT_WEB_VIEW,
    CHAT_NATIVE,
    EMAIL,
    VOIP,
    CALL
}
