/*
 * Holds the API config and provider, with no mapping logic of its own.
 */
package com.work.api.mapper

import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider

class PaymentUrlMapper(
    val config: BaseApiV1Config,
    val provider: BaseApiV1Provider
)
