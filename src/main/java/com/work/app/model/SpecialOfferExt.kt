/*
 * Joins the receiver's runtime class name and id, giving for example "<class name>_42".
 */
package com.work.app.model

import com.work.api.model.SpecialOffer

val SpecialOffer.idString: String
    get() = "${javaClass.name}_$id"
