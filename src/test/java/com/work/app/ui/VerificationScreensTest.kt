package com.work.app.ui

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.view.allViews
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import com.olimp.app.R
import com.work.app.AppStartTest
import com.work.app.StartRunner
import com.work.app.model.SecretQuestion
import com.work.app.model.navCmd.NavCmd
import com.work.app.model.navCmd.VerificationEmailNavCmd
import com.work.app.model.navCmd.VerificationPersonalDataNavCmd
import com.work.app.model.navCmd.VerificationPhoneNavCmd
import com.work.app.other.MainNavCmdPipeline
import com.work.app.ui.monoColoredFlow.MonoColoredActivity
import com.work.app.ui.selectorFlow.SelectorDialogContract
import com.work.app.ui.selectorFlow.model.SelectorCDR
import com.work.app.ui.smsProblemsFlow.SmsProblemsDialog
import com.work.app.ui.verificationFlow.personaldata.VerificationPersonalDataFragment
import com.work.app.uiCore.BaseActivity
import com.work.app.uiCore.widget.EditTextWrapper
import com.work.app.uiCore.widget.LoadingButton
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.uiCoreCompose.windows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The verification screens, opened in the running app by their nav commands for user 100001 (phone 79000000001, tester@mail.test, Test User). */
class VerificationScreensTest : AppStartTest() {
    private lateinit var main: Activity

    /** Signs the user in, dispatches [cmd] on the main screen and starts the activity it asks for. */
    private fun open(cmd: NavCmd): Activity {
        main = StartRunner.startApp(backend, null, settleMillis = 3_000).activity
        val koin = GlobalContext.get()
        signIn(koin)
        koin.get<MainNavCmdPipeline>().dispatch(cmd)
        StartRunner.settle(1_000)
        return Robolectric.buildActivity(MonoColoredActivity::class.java, started()).setup().get().also { StartRunner.settle(2_000) }
    }

    /** The last screen the app's navigation started from the main activity. */
    private fun started() = generateSequence { shadowOf(main).nextStartedActivity }.last { it.component?.className == MonoColoredActivity::class.java.name }

    private fun textsOf(activity: Activity) = StartRunner.screenOf(activity).texts

    @Test
    fun phoneVerificationOpensWithTheUsersPhone() {
        val texts = textsOf(open(VerificationPhoneNavCmd()))
        assertTrue(texts.toString(), texts.any { it.filter(Char::isDigit).endsWith("9000000001") })
    }

    /** The phone screen's SMS-problems link opens the dialog that lists what to do. */
    @Test
    fun theSmsProblemsLinkListsWhatToDo() {
        val activity = open(VerificationPhoneNavCmd()) as FragmentActivity
        activity.requireViewById<View>(R.id.sms_problems_button).performClick()
        // The app's navigation runs the dialog's command on the activity it follows
        val dialog = settled({ it != null }) {
            listOf(activity, main as FragmentActivity).firstNotNullOfOrNull { it.supportFragmentManager.findFragmentByTag("SmsProblemsDialog") } as DialogFragment? }!!
        val texts = StartRunner.textsOf(dialog.requireDialog().window!!.decorView)
        assertTrue(texts.toString(), texts.any { activity.resources.getStringArray(R.array.sms_not_delivered_options).first() in it })
    }

    /** What [activity] hands its key events to: the screens and sheets whose views it shows. */
    private fun listenersOf(activity: Activity) =
        BaseActivity::class.java.getDeclaredField("actionsListeners").apply { isAccessible = true }.get(activity) as List<*>

    /** The SMS-problems sheet hears the phone screen's key events while it shows; closed, the activity lets it go. */
    @Test
    fun theSmsProblemsSheetListensToItsActivityOnlyWhileItShows() {
        val activity = open(VerificationPhoneNavCmd()) as FragmentActivity
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main) // behind it, as the system pauses it
        activity.requireViewById<View>(R.id.sms_problems_button).performClick()
        val sheet = settled({ it?.binding != null }) { activity.supportFragmentManager.findFragmentByTag("SmsProblemsDialog") as SmsProblemsDialog? }!!
        assertTrue(sheet in listenersOf(activity))
        sheet.binding!!.closeButton.performClick()
        StartRunner.settle(1_000)
        assertFalse(sheet in listenersOf(activity))
    }

    /** Types [value] into the [n]-th field from the last on screen (the screen in front holds the last ones). */
    private fun AppScreen.typeLast(n: Int, value: String) =
        type(nodes().count { SemanticsActions.SetText in it.config && it.shown } + windows().sumOf { w -> w.allViews.count { it is EditText && it.isShown } } - n, value)

    /** The steps from the link, through their screens: the phone's Continue passes the device's captcha (HMS SafetyDetect) and sends the code; each code, then the form, leads on. */
    @Test
    @Config(qualifiers = AppScreen.PHONE)
    fun theStepsGoFromThePhoneThroughTheEmailAndThePersonalDataToSuccess() {
        val screen = AppScreen.start(backend).apply { signIn(GlobalContext.get()) }
        screen.open("samplecom://verification")
        val home = screen.activity
        screen.follow()
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home) // behind it, as the system pauses it
        fun string(id: Int) = screen.activity.getString(id)
        screen.tap(string(R.string.continue_2))
        screen.awaitText("Sms problems") // the code was sent
        screen.tap(string(R.string.continue_2))
        screen.awaitText(string(R.string.validation_sms_code_is_empty))
        screen.typeLast(1, "1234")
        screen.tap(string(R.string.continue_2))
        screen.awaitText(string(R.string.verify_email))
        screen.tap(string(R.string.continue_2))
        screen.awaitText(string(R.string.change)) // the code was sent to the address
        screen.typeLast(1, "1234")
        screen.tap(string(R.string.continue_2))
        screen.awaitText(string(R.string.security_settings))
        screen.typeLast(2, "4510 123456")
        screen.typeLast(1, "Rex")
        // The phone and email screens, gone from view, no longer hear the activity's key events; the screen in front does
        assertEquals(listOf(VerificationPersonalDataFragment::class.java), listenersOf(screen.activity).map { it!!.javaClass })
        screen.tap(string(R.string.continue_2))
        screen.awaitText(string(R.string.close))
        assertEquals("full", backend.bookmaker.users.first().identLevel)
    }

    @Test
    fun emailVerificationOpensWithTheUsersEmail() {
        val texts = textsOf(open(VerificationEmailNavCmd()))
        assertTrue(texts.toString(), "tester@mail.test" in texts)
    }

    @Test
    fun personalDataVerificationOpensWithTheUsersNames() {
        val texts = textsOf(open(VerificationPersonalDataNavCmd()))
        assertTrue(texts.toString(), texts.containsAll(listOf("Test", "User")))
    }

    /** Each empty required field stops the form with its own message, first in the form's order; a full form is sent and the success screen follows. */
    @Test
    fun personalDataVerificationNamesTheFirstMissingFieldThenSends() {
        val activity = open(VerificationPersonalDataNavCmd())
        fun field(id: Int) = activity.requireViewById<EditTextWrapper>(id)
        fun submit() {
            activity.requireViewById<LoadingButton>(R.id.continue_button).backgroundView.performClick()
            StartRunner.settle(1_000)
        }
        submit()
        assertEquals(activity.getString(R.string.validation_document_number), field(R.id.document_number_edit_text).error)
        field(R.id.document_number_edit_text).setText("4510 123456")
        submit()
        assertNull(field(R.id.document_number_edit_text).error)
        assertEquals(activity.getString(R.string.validation_answer_empty), field(R.id.secret_question_answer_edit_text).error)
        field(R.id.last_name_edit_text).setText("")
        submit()
        assertEquals(activity.getString(R.string.validation_last_name_empty), field(R.id.last_name_edit_text).error)
        field(R.id.last_name_edit_text).setText("User")
        field(R.id.secret_question_answer_edit_text).setText("Rex")
        submit()
        // The app opens the success screen in a new activity, as it opens every verification screen
        val success = settled({ it != null }) { shadowOf(main).nextStartedActivity }
        assertEquals(R.id.verificationSuccessFragment, success?.getIntExtra("START_DESTINATION_ID_KEY", 0))
    }

    /** The secret question's button opens the selector over the form; the question picked there is the one the form shows. */
    @Test
    fun theSecretQuestionIsPickedInTheSelector() {
        val activity = open(VerificationPersonalDataNavCmd())
        // a question the form does not show yet
        val question = textsOf(activity).let { shown -> SecretQuestion.entries.first { activity.getString(it.resId) !in shown } }
        activity.requireViewById<android.view.View>(R.id.secret_question_button_view).performClick()
        StartRunner.settle(500)
        val selector = ComposeDialogRoutingBridge.hosts.last().getRoutes().last() as SelectorCDR
        // The selector's row click, through the contract its dialog gets from the app's graph
        GlobalContext.get().get<SelectorDialogContract> { parametersOf(selector.selectorDialogModel) }.select(question)
        StartRunner.settle(500)
        assertTrue(activity.getString(question.resId) in textsOf(activity))
    }
}
