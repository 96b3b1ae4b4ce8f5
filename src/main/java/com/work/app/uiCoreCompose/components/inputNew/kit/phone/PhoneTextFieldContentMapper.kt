/*
 * Declares an empty internal singleton object that has no members.
 */
package com.work.app.uiCoreCompose.components.inputNew.kit.phone

internal object PhoneTextFieldContentMapper
