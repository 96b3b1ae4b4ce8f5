/*
 * Tells whether a CurrentOrdinar equals the EMPTY value.
 */
package com.work.app.ui.common.bottomContent.ordinar.util

import com.work.app.ui.common.bottomContent.ordinar.model.CurrentOrdinar

fun CurrentOrdinar.isDefault() = this == CurrentOrdinar.EMPTY
