/*
 * Three directions of change, with NOTHING meaning no movement.
 */
package com.work.app.model

enum class ChangeDirection {
    UP,
    DOWN,
    NOTHING
}
