/*
 * Fetches promotional media from the admin media API and converts it with the mapper. Both loaders
 * build their request with buildParams, which adds the A/B test group and the current user's
 * state.
 */
package com.work.app.repository.impl

import com.work.adminapi.api.MediaApi
import com.work.adminapi.model.media.DisplayIn
import com.work.app.mapper.PromoMediaMapper
import com.work.app.model.UserType
import com.work.app.network.ApiScope
import com.work.app.repository.PromoMediaRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.ABTestStorage

class PromoMediaRepositoryImpl(
    private val apiScope: ApiScope,
    private val abTestStorage: ABTestStorage,
    private val userRepository: UserRepository,
    private val promoMediaMapper: PromoMediaMapper
) : PromoMediaRepository {

    /**
     * Stories are always requested with DisplayIn.MAIN, whatever keys are passed, and the result
     * is mapped through mapStories.
     */
    override suspend fun loadPromoMediaList(keys: List<String>) =
        apiScope.adminProvider.getApi().mediaApi
            .getStories(keys, buildParams(DisplayIn.MAIN))
            .map { promoMediaMapper.mapStories(it) }

    override suspend fun loadPromoMediaByDisplay(displayIn: DisplayIn) =
        apiScope.adminProvider.getApi().mediaApi
            .getMedia(buildParams(displayIn))
            .let(promoMediaMapper::mapPromoMedia)

    /**
     * A null user gives newUser and isLogin both false. A user with a missing type or status
     * counts as logged in but not new.
     */
    fun buildParams(display: DisplayIn) = MediaApi.Params(
        flagPayment = abTestStorage.getTestGroup(),
        newUser = userRepository.getUser()?.type?.status == UserType.Status.NEW,
        isLogin = userRepository.getUser() != null,
        displayIn = display
    )
}
