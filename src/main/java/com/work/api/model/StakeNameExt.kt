package com.work.api.model

/**
 * Название исхода с названием "категории ставок".
 * Категория не добавляется, если она пустая или название исхода уже начинается с неё.
 */
val StakeName.valueWithCategory: String get() = when {
	categoryName.isBlank()  -> value
	value.startsWith(categoryName) -> value
	// Avoids a doubled period: "Total." and "Over 2.5" give "Total. Over 2.5".
	categoryName.endsWith(".") -> "$categoryName $value"
	else -> "$categoryName. $value"
}
