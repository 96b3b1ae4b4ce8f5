/*
 * Provider of the base API under the shared provider contract.
 */
package com.work.app.network.provider

import com.work.api.BaseApi

interface BaseApiProvider : ApiProvider<BaseApi>
