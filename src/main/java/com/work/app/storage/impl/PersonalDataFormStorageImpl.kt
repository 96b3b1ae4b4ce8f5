/*
 * Stores one PersonalDataForm per login as a JSON file in the app's files directory. Save and load
 * build the same file name from the login, so a form is read back only under the login it was
 * saved with.
 */
package com.work.app.storage.impl

import android.app.Application
import com.work.app.model.PersonalDataForm
import com.work.app.storage.PersonalDataFormStorage
import java.io.File
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

internal class PersonalDataFormStorageImpl(
    private val application: Application
) : PersonalDataFormStorage {

    /**
     * Spaces are removed, so "a b" gives suffix "ab"; null or blank logins all share the
     * "empty_login" file.
     */
    private fun verificationFormFileName(login: String?): String {
        return "verification_personal_data_form_" + (login?.replace(" ", "")?.takeIf { it.isNotBlank() }
            ?: "empty_login")
    }

    override fun savePersonalDataForm(form: PersonalDataForm, userLogin: String?) {
        val fileName = verificationFormFileName(userLogin)
        if (fileName.isNotBlank()) {
            // Encoding or write failures are printed and swallowed; an existing file is
            // overwritten.
            kotlin.runCatching {
                val str = Json.encodeToString(PersonalDataForm.serializer(), form)
                val file = File(application.filesDir, fileName)
                file.writeText(str)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    override fun getPersonalDataForm(userLogin: String?): PersonalDataForm? {
        val fileName = verificationFormFileName(userLogin)
        if (fileName.isNotBlank()) {
            val file = File(application.filesDir, fileName)
            if (file.exists()) {
                // Only decoding is guarded: a read failure here reaches the caller, while invalid
                // JSON or JSON null returns null.
                val str = file.readText()
                if (str.isNotBlank()) {
                    return kotlin.runCatching {
                        Json.decodeFromString(PersonalDataForm.serializer().nullable, str)
                    }.onFailure {
                        it.printStackTrace()
                    }.getOrNull()
                }
            }
        }
        return null
    }
}
