/*
 * State of a Message; declaration order fixes each constant's ordinal.
 */
package com.work.api.model

enum class MessageType {
    READ,
    WAITING,
    NOT_READ,
}
