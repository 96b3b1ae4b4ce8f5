/*
 * A single-method contract that receives a new UpdateMainMatchesStrategy to apply.
 */
package com.work.app.mainloading.other

import com.work.app.mainloading.model.UpdateMainMatchesStrategy

interface UpdateTopMatchesStrategyHandler {
	fun updateStrategy(strategy: UpdateMainMatchesStrategy)
}
