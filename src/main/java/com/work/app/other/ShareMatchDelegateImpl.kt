/*
 * Implements ShareMatchDelegate; it has no members.
 */
package com.work.app.other

class ShareMatchDelegateImpl : ShareMatchDelegate {
}
