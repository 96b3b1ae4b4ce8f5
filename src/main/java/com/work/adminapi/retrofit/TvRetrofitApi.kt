/*
 * Declares an interface with no endpoints, so it offers no requests.
 */
package com.work.adminapi.retrofit

interface TvRetrofitApi
