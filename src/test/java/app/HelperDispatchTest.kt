/*
 * Checks small function objects from other packages under Robolectric: the alert dialog handler
 * picks a button by its index, the checkbox action inverts its flag, the Koin parameter lambda
 * wraps its value, and the URL rewriter swaps one query pair. Each test builds the object directly
 * and records or inspects what it passes on.
 */
package app

import android.app.Application
import app.lambdas3.UrlParamRewriter
import app.pager.KoinParameterLambda
import app.ui.dialogContent.AlertDialogActionHandler
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.uiCoreCompose.components.alertDialog.model.AlertDialogModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.ParametersHolder
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import settings.CheckboxToggleAction

/** The rules the decompiled helper lambdas rest on: dispatch by index, and the values they pass on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HelperDispatchTest {

    @Test
    fun dialogHandlerRunsTheButtonOfItsIndexThenTheCallback() {
        val calls = mutableListOf<String>()
        val model = AlertDialogModel(
            titleText = EmptyTextWrapper,
            messageText = EmptyTextWrapper,
            cancellable = true,
            messageAsHtml = false,
            positiveButton = AlertDialogModel.Button({ calls += "positive" }, EmptyTextWrapper, false),
            negativeButton = AlertDialogModel.Button({ calls += "negative" }, EmptyTextWrapper, false),
        )
        // Index 0 takes the negative button and index 7 the positive one, and each time the
        // callback runs after the button, which gives the expected order of four calls.
        AlertDialogActionHandler(model, { calls += "callback" }, 0).invoke()
        AlertDialogActionHandler(model, { calls += "callback" }, 7).invoke()
        assertEquals(listOf("negative", "callback", "positive", "callback"), calls)
    }

    @Test
    fun checkboxActionPassesTheInvertedFlagForEveryVariant() {
        for (variant in 0..3) {
            val seen = mutableListOf<Boolean>()
            // For every variant 0 to 3 the lambda receives the opposite of the flag given: true
            // yields false, then false yields true.
            CheckboxToggleAction({ checked: Boolean -> seen += checked }, true, variant).invoke()
            CheckboxToggleAction({ checked: Boolean -> seen += checked }, false, variant).invoke()
            assertEquals(listOf(false, true), seen)
        }
    }

    @Test
    fun koinParameterLambdaPassesItsValueOnAsTheOnlyParameter() {
        val holder = KoinParameterLambda(0, 42).invoke() as ParametersHolder
        assertEquals(42, holder.get<Int>(0))
        assertEquals(1, holder.size())
        // Index 1 with a null value is expected to give a holder in which getOrNull finds no Int.
        val empty = KoinParameterLambda(1, null).invoke() as ParametersHolder
        assertNull(empty.getOrNull<Int>())
    }

    @Test
    fun urlParamRewriterReplacesOnlyThePairWhoseDecodedNameMatches() {
        val rewrite = UrlParamRewriter("first name", "new", 1)
        // The name is matched after decoding, so "first%20name" matches "first name" and keeps its
        // encoded form, while a bare name with no '=' gains "=new".
        assertEquals("first%20name=new", rewrite("first%20name=old"))
        assertEquals("other=old", rewrite("other=old"))
        assertEquals("first name=new", rewrite("first name"))
    }
}
