/*
 * Declares an internal singleton object with no members, visible only within this module.
 */
package com.work.app.ui.authorization.shared_components.phone_dialog

internal object CountryContentMapper
