/*
 * Holds a single nullable result string read from the "result" key.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class CancelTransaction2Response {
	@SerializedName("result")
	var result: String? = null
}
