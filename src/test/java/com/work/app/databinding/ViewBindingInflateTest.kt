/*
 * Inflates generated view bindings in a plain Application under the dark app theme and checks how
 * they find and attach their views. The cases are a custom view that inflates its own layout, a
 * layout whose root carries an id, and bind on a view that lacks a required child.
 */
package com.work.app.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.olimp.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The bindings' inflate and bind against the layouts of res/layout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewBindingInflateTest {

    /**
     * The bindings inflate under AppTheme_Dark rather than the application's default theme.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_Dark)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun shareBetDialogInflatesItsSocialMediaWidgets() {
        // With attach set to false, the parent only supplies layout parameters and the root stays
        // unattached.
        val binding = DialogShareBetBinding.inflate(inflater, FrameLayout(context), false)

        // SocialMediaOtherView inflates widget_social_media_other and binds it itself
        binding.socialMediaOtherView.setIsShare(false)
        val label = binding.socialMediaOtherView.findViewById<android.widget.TextView>(R.id.label_text_view)
        assertEquals(context.getString(R.string.more_2), label!!.text.toString())
        assertEquals(90f, binding.socialMediaOtherView.findViewById<android.view.View>(R.id.image_view)!!.rotation)
    }

    @Test
    fun rootWithIdIsBoundToItsFieldAndAttached() {
        val parent = FrameLayout(context)
        val binding = ItemComposeMpWcBinding.inflate(inflater, parent, true)

        // The root and the field are the same object, because the root itself carries the field's
        // id.
        assertSame(binding.root, binding.contentCompose)
        assertSame(parent, binding.root.parent)
    }

    @Test
    fun bindNamesTheMissingView() {
        val error = assertThrows(NullPointerException::class.java) {
            // An empty frame holds none of the layout's views, so bind fails and names queue_text.
            ItemLcMessageQueueBinding.bind(FrameLayout(context))
        }
        assertEquals("Missing required view with ID: com.olimp.app:id/queue_text", error.message)
    }
}
