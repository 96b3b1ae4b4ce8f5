/*
 * Lists four targets: the request or the response, each by its body or its headers.
 */
package com.work.app.model

enum class ExploreHttpDataStrategy {
	REQUEST_BODY,
	REQUEST_HEADERS,
	RESPONSE_BODY,
	RESPONSE_HEADERS
}
