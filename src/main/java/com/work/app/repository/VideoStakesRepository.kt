/*
 * Holds only a nested exception type with a fixed message about fast bets on the video player.
 */
package com.work.app.repository

class VideoStakesRepository {
    class UnavailableException : Exception("Now you can't use fast bet functionality on video player")
}
