package com.arkivanov.essenty.statekeeper.base64

/**
 * The 64 symbols in order; a character's index is its 6-bit value
 */
internal val alphabet: CharArray = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray()

// Maps each ASCII code to its index in the alphabet, or -1 if it is not part of it
internal val decodeTable: IntArray = IntArray(128) { alphabet.indexOf(it.toChar()) }
