/*
 * Opens the serialization check screen by navigating the mono-colored activity's NavController to
 * fragmentId. The Serializable object goes into the bundle that generateBundle builds.
 * createExample returns one shared instance that wraps a text resource.
 */
package com.work.app.model.navCmd

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.olimp.app.R
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.monoColoredFlow.MonoColoredActivity
import java.io.Serializable

/** Opens the serialization check (SerializableCheckFragment) with [checkObject] as its "check_object" argument. */
class SerializableCheckNavCmd(
    private val checkObject: Serializable,
    override val fromBackStack: Boolean = false,
) : MonoColoredNavCmd() {
    override val zone = NavCmd.Zone.NOT_AUTH
    override val flowLabel = "Technical group"
    override val uniqueLabel = "Serializable check"
    override val fragmentId = R.id.serializableCheckFragment

    override fun executeWithMonoColoredActivity(navController: NavController, activity: MonoColoredActivity, args: Map<String, Any?>) =
        navController.navigate(fragmentId, generateBundle())

    /**
     * The fragment reads its argument under the "check_object" key, so the two keys must stay
     * identical.
     */
    override fun generateBundle(): Bundle = bundleOf("check_object" to checkObject)

    override fun createExample(): NavCmd = EXAMPLE

    companion object {
        /**
         * The example is built once, when the companion object loads, and it wraps a string
         * resource as the object to check.
         */
        private val EXAMPLE = SerializableCheckNavCmd(R.string.tech_information.toTextWrapper())
    }
}
