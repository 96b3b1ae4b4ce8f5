package com.work.app.model.livechat

/**
 * Delivery state of a chat message, from waiting in the local pool to read by the other side.
 */
enum class LCMessageState {
    WAITING_FOR_DELIVERING,
    DELIVERING,
    DELIVERED_NOT_READ,
    DELIVERED_READ,
    ERROR,
}
