/*
 * Gives access to a deep link handler owned by the implementer.
 */
package com.work.app.uiCore

interface DeepLinkHandlerHolder {

    val deepLinkHandler: DeepLinkHandler

}
