/*
 * Declares StoriesPlayerUtil, a class with no members or parameters.
 */
package com.work.app.other

class StoriesPlayerUtil
