/*
 * Chooses whether a colour change happens at once or animated, and gives each case a duration.
 * NoAnimation reports 0. Animation reports its value with negatives clamped to 0, and the
 * companion shares an Animation of 300.
 */
package com.work.app.model

sealed class ChangeColorWith {

    abstract fun calculateDuration(): Long

    object NoAnimation : ChangeColorWith() {

        override fun calculateDuration() = 0L

        override fun equals(other: Any?) =
            this === other || other is NoAnimation

        override fun hashCode() =
            -1873405780

        override fun toString() = "NoAnimation"
    }

    class Animation(
        private val duration: Long
    ) : ChangeColorWith() {

        /**
         * For example, Animation(-50) reports 0, yet equality still compares the stored -50.
         */
        override fun calculateDuration() =
            if (duration < 0L) 0L else duration

        override fun equals(other: Any?) =
            this === other || other is Animation &&
                    duration == other.duration

        override fun hashCode() =
            duration.hashCode()

        override fun toString() = "Animation(duration=$duration)"
    }

    companion object {

        val animation: ChangeColorWith = Animation(
            duration = 300L
        )
    }
}
