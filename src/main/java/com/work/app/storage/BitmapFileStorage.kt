/*
 * Declares no members, so implementing it needs no code at all.
 */
package com.work.app.storage

interface BitmapFileStorage
