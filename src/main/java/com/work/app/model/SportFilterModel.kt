/*
 * A filter model that also carries an optional selected sport.
 */
package com.work.app.model

import com.work.api.model.Sport

interface SportFilterModel : FilterModel {
    val sport : Sport?
}
