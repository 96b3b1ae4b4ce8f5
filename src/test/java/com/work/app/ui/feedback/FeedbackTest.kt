package com.work.app.ui.feedback

import com.google.gson.JsonParser
import com.work.app.model.navCmd.FeedbackResultNavCmd
import com.work.app.model.navCmd.FeedbackStep2NavCmd
import com.work.app.ui.ScreenTest
import com.work.app.ui.awaitThat
import com.work.app.ui.feedback.step1.impl.Step1ViewModel
import com.work.app.ui.feedback.step2.impl.Step2ViewModel
import com.work.app.ui.signIn
import com.work.app.ui.type
import com.work.app.uiCoreCompose.components.error.model.ErrorCDR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.parameter.parametersOf

/** The three-step feedback: a rating leads to step 2, whose comment goes to the admin API's reviews, then to the result. */
class FeedbackTest : ScreenTest() {
    private fun reviews() = backend.admin.received.filter { it.first == "/api/mobile/v2/reviews" }

    @Test
    fun aRatingOpensStep2AndABlankCommentIsSentAsNoneButOnlyForASignedInUser() {
        val step1 = koin.get<Step1ViewModel>()
        out.watch(step1.uiState)
        step1.dislike()
        step1.like() // the last choice within 400 ms wins
        awaitThat { out.navCmds.isNotEmpty() }
        assertEquals(listOf(FeedbackStep2NavCmd(true)), out.navCmds.toList())

        val step2 = koin.get<Step2ViewModel> { parametersOf(false) }
        out.watch(step2.commentInput.uiState)
        step2.commentInput.type("   ")
        step2.send()
        // Signed out: the repository refuses, the error shows and the field is enabled again.
        awaitThat { out.dialogs.isNotEmpty() }
        assertTrue(out.dialogs.single() is ErrorCDR)
        assertTrue(reviews().isEmpty())
        assertTrue(step2.commentInput.uiState.value.isEnabled)

        signIn(koin)
        step2.send()
        awaitThat { out.navCmds.size == 2 }
        assertEquals(FeedbackResultNavCmd(), out.navCmds.last())
        val review = JsonParser.parseString(reviews().single().second).asJsonObject
        assertEquals("negative", review.get("type").asString)
        assertFalse(review.has("body"))
        assertEquals("100001", review.get("login").asString)
    }
}
