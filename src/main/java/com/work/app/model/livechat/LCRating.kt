/*
 * Records a visitor's rating of one chat thread, with a seen flag, a score and a comment;
 * createInitial starts it unseen, with score NOTHING and an empty comment.
 */
package com.work.app.model.livechat

import java.io.Serializable

data class LCRating(val seen: Boolean, val score: Score,
                    val chatId: String, val comment: String,
                    val threadId: String) : Serializable {
    companion object {
        fun createInitial(chatId: String, threadId: String): LCRating {
            return LCRating(false, LCRating.Score.NOTHING, chatId, "", threadId)
        }
    }
    enum class Score {
        LIKED, DISLIKED, NOTHING
    }
}
