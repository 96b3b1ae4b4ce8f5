/*
 * Supplies the current ACCheckParams through a single read-only property.
 */
package com.work.app.other

import com.work.app.model.ACCheckParams

interface ACCheckParamsProvider {
    val checkParams: ACCheckParams
}
