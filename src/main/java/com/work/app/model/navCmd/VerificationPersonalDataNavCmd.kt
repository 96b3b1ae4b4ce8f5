/*
 * Opens the personal-data verification screen with a PersonalDataForm as its navigation argument.
 * The bundle path and the navigate path build that form the same way. A form stored under the
 * user's login is reused; otherwise a new one is prefilled from the user's name fields.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.Zone
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import com.olimp.app.R
import com.work.app.MonoColoredNavigationDirections
import com.work.app.model.CKoinHelper
import com.work.app.model.PersonalDataForm
import com.work.app.model.SecretQuestion
import com.work.app.ui.monoColoredFlow.MonoColoredActivity
import com.work.app.ui.verificationFlow.personaldata.VerificationPersonalDataFragmentArgs

/**
 * Navigate to verification sendOut personal data fragment
 */
data class VerificationPersonalDataNavCmd(
    override val fromBackStack: Boolean = false,
) : MonoColoredNavCmd() {

    override val zone: Zone = Zone.AUTH

    @IdRes
    override val fragmentId: Int = R.id.verificationPersonalDataFragment

    override val uniqueLabel: String = "Verification. Personal data"

    override val flowLabel: String = "VERIFICATION"

    override val emergencyKey: String get() = "verification"

    /**
     * Uses the generated global action only for its argument bundle. The form is looked up again
     * here, apart from the navigate path.
     */
    override fun generateBundle(): Bundle {

        val personalDataForm = getOrCreatePersonalDataForm()

        return MonoColoredNavigationDirections.actionGlobalVerificationPersonalDataFragment(personalDataForm).arguments
    }

    override fun executeWithMonoColoredActivity(navController: NavController,  activity: MonoColoredActivity,args: Map<String, Any?>) {
        val personalDataForm = getOrCreatePersonalDataForm()

        val directions = MonoColoredNavigationDirections.actionGlobalVerificationPersonalDataFragment(personalDataForm)

        navController.navigate(directions)
    }

    override fun createExample(): NavCmd = this

    /**
     * With no signed-in user, the storage lookup gets a null login and both name fields fall back
     * to empty strings.
     */
    private fun getOrCreatePersonalDataForm(): PersonalDataForm {
        val currentUser = userRepository.getUser()

        return CKoinHelper.personalDataFormStorage.getPersonalDataForm(currentUser?.info?.login) ?: run {
            // In the fallback form the document number, patronymic and answer start empty. The
            // secret question is picked at random from all SecretQuestion values, so two calls can
            // produce different questions.
            PersonalDataForm(
                name = currentUser?.info?.name ?: "",
                lastName = currentUser?.info?.secondName ?: "",
                documentNumber = "",
                patronymic = "",
                secretQuestion = enumValues<SecretQuestion>().random(),
                secretQuestionAnswer = "",
            )
        }
    }
}
