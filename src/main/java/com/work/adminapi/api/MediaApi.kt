package com.work.adminapi.api

import com.work.adminapi.model.media.DisplayIn

interface MediaApi {
    /**
     * What promo media is asked for: the A/B group, whether the user is new and signed in, and
     * where the media is shown.
     */
    class Params(
        val flagPayment: Int,
        val newUser: Boolean,
        val isLogin: Boolean,
        val displayIn: DisplayIn?,
    )
}
