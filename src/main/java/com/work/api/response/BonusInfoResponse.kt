/*
 * Holds two nullable rule strings, read from rules_html and rules_pdf.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class BonusInfoResponse {
	@SerializedName("rules_html")
	var rulesHtml: String? = null
	@SerializedName("rules_pdf")
	var rulesPdf: String? = null
}
