/*
 * User info shortcuts; bonuses are empty when user or info is null.
 */
package com.work.app.model

import com.work.api.model.Bonus

val User?.allBonuses: List<Bonus> get() = this?.info?.bonuses ?: emptyList()
val User.currencyId: Int get() = info.currencyId
