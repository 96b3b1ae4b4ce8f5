/*
 * Navigates the mono-colored activity's NavController to testComponentsFragment by id. No
 * arguments bundle is passed, so fromBackStack is the only value this command carries.
 */
package com.work.app.model.navCmd

import androidx.navigation.NavController
import com.olimp.app.R
import com.work.app.ui.monoColoredFlow.MonoColoredActivity

/** Opens the components screen (TestComponentsFragment) in the mono-colored activity; the catalogue lists it. */
class TestComponentsNavCmd(override val fromBackStack: Boolean = false) : MonoColoredNavCmd() {
    override val zone = NavCmd.Zone.NOT_AUTH
    override val flowLabel = "Technical group"
    override val uniqueLabel = "Test components"
    override val fragmentId = R.id.testComponentsFragment

    /**
     * Unlike commands that call generateBundle, this passes only the destination id.
     */
    override fun executeWithMonoColoredActivity(navController: NavController, activity: MonoColoredActivity, args: Map<String, Any?>) =
        navController.navigate(fragmentId)

    /**
     * The instance serves as its own example, whatever its fromBackStack value.
     */
    override fun createExample(): NavCmd = this
}
