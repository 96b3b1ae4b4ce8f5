/*
 * Declares an interface with no members.
 */
package com.work.app.other

interface ShareMatchDelegate {

}
