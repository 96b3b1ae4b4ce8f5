/*
 * Sends user feedback to the admin review API, along with the signed-in user's name and contact
 * details. The phone number and email are encrypted with an RSA key from the remote security
 * settings, and only when that key is present.
 */
package com.work.app.repository.impl

import com.work.app.network.ApiScope
import com.work.app.other.AndroidAlgorithms
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.FeedbackRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.FeedbackStorage
import com.work.networkext.exceptions.NotAuthException

class FeedbackRepositoryImpl(
    private val apiScope: ApiScope,
    private val userRepository: UserRepository,
    private val feedbackStorage: FeedbackStorage,
    private val remoteSettingsGetter: RemoteSettingsGetter,
) : FeedbackRepository {

    override suspend fun sendFeedback(
        text: String,
        socialContact: String?,
    ) {
        // If there is no user or no user info, the call fails with NotAuthException before any
        // network call is made.
        val profile = userRepository.getUser()?.info
            ?: throw NotAuthException()
        // Without a key, both phone and email stay null, so the review is sent without them.
        val rsaKey = remoteSettingsGetter.securitySettings.adminRSAKey
        val phone = rsaKey?.let { AndroidAlgorithms.encryptRsa(profile.phone, it) }
        val email = rsaKey?.let { AndroidAlgorithms.encryptRsa(profile.email, it) }
        apiScope.adminProvider
            .getApi()
            .reviewApi
            .sendReview(
                htmlCode = socialContact,
                userName = profile.name,
                text = text,
                email = email,
                phone = phone,
            )
    }

}
