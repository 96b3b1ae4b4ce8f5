/*
 * Resolves each UISpace to pixels with the real app resources and compares the results to dp
 * values scaled by the display density.
 */
package com.work.app.ui.common.other

import android.app.Application
import com.work.app.model.UISpace
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The manifest, R of com.olimp.app and the resource apk, together: dimensions read through the app's code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpacesResolverTest {

    @Test
    fun resolvesEachSpaceFromItsDimension() {
        val application = RuntimeEnvironment.getApplication()
        val resolver = SpacesResolver(application)
        val density = application.resources.displayMetrics.density
        assertEquals(0, resolver.resolve(UISpace.NONE))
        // The expected sizes are dp times density, truncated: at density 1.5, NORMAL gives 24 and
        // SMALL gives 12.
        assertEquals((16 * density).toInt(), resolver.resolve(UISpace.NORMAL))
        assertEquals((8 * density).toInt(), resolver.resolve(UISpace.SMALL))
    }
}
