/*
 * Implements BitmapFileStorage without adding or overriding any members of its own.
 */
package com.work.app.storage.impl

import com.work.app.storage.BitmapFileStorage

class BitmapFileStorageImpl : BitmapFileStorage
