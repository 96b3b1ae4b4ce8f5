/*
 * Saves and loads a personal data form under an optional key that defaults to null; loading may
 * return null.
 */
package com.work.app.storage

import com.work.app.model.PersonalDataForm

interface PersonalDataFormStorage {
    fun savePersonalDataForm(
        form: PersonalDataForm,
        key: String? = null
    )

    fun getPersonalDataForm(key: String? = null): PersonalDataForm?
}
