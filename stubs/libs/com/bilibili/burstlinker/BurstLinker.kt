// Stand-in for bilibili's BurstLinker GIF encoder (com.bilibili:burst-linker, a native library no
// registry serves), in plain Kotlin: an animated GIF89a, each frame quantized to one 256-colour
// palette (3 bits red, 3 green, 2 blue) and LZW-compressed. The quantizer and ditherer choices are
// taken but the one palette serves them all.
package com.bilibili.burstlinker

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class BurstLinker {

    private var out: OutputStream? = null

    fun init(width: Int, height: Int, path: String) {
        val stream = FileOutputStream(File(path)).buffered()
        stream.write("GIF89a".toByteArray())
        stream.writeShort(width)
        stream.writeShort(height)
        stream.write(byteArrayOf(0x70, 0, 0))
        // Loops forever
        stream.write(byteArrayOf(0x21, 0xFF.toByte(), 0x0B))
        stream.write("NETSCAPE2.0".toByteArray())
        stream.write(byteArrayOf(3, 1, 0, 0, 0))
        out = stream
    }

    fun connect(bitmap: Bitmap, quantizerType: Int, ditherType: Int, left: Int, top: Int, delayMs: Int) {
        val stream = out ?: throw IllegalStateException("init() first")
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val indices = ByteArray(pixels.size) { i ->
            val c = pixels[i]
            (((c shr 21) and 0x7) shl 5 or (((c shr 13) and 0x7) shl 2) or ((c shr 6) and 0x3)).toByte()
        }
        // Graphic control: delay in hundredths of a second
        stream.write(byteArrayOf(0x21, 0xF9.toByte(), 4, 0))
        stream.writeShort(delayMs / 10)
        stream.write(byteArrayOf(0, 0))
        stream.write(0x2C)
        stream.writeShort(left)
        stream.writeShort(top)
        stream.writeShort(width)
        stream.writeShort(height)
        stream.write(0x87)
        for (i in 0 until 256) {
            stream.write((i shr 5) * 255 / 7)
            stream.write(((i shr 2) and 7) * 255 / 7)
            stream.write((i and 3) * 255 / 3)
        }
        stream.write(8)
        val data = lzw(indices)
        var offset = 0
        while (offset < data.size) {
            val length = minOf(255, data.size - offset)
            stream.write(length)
            stream.write(data, offset, length)
            offset += length
        }
        stream.write(0)
    }

    fun release() {
        out?.let {
            it.write(0x3B)
            it.close()
        }
        out = null
    }

    private fun OutputStream.writeShort(value: Int) {
        write(value and 0xFF)
        write((value shr 8) and 0xFF)
    }

    /** Variable-width LZW over 8-bit indices, as GIF decoders read it. */
    private fun lzw(indices: ByteArray): ByteArray {
        val bytes = ByteArrayOutputStream()
        var buffer = 0
        var bitCount = 0
        val clear = 256
        val end = 257
        var codeSize = 9
        var next = end + 1
        val table = HashMap<Int, Int>()

        fun write(code: Int) {
            buffer = buffer or (code shl bitCount)
            bitCount += codeSize
            while (bitCount >= 8) {
                bytes.write(buffer and 0xFF)
                buffer = buffer ushr 8
                bitCount -= 8
            }
        }

        fun output(code: Int) {
            write(code)
            if (next >= (1 shl codeSize) && codeSize < 12) codeSize++
        }

        write(clear)
        if (indices.isEmpty()) {
            write(end)
        } else {
            var prefix = indices[0].toInt() and 0xFF
            for (i in 1 until indices.size) {
                val k = indices[i].toInt() and 0xFF
                val key = (prefix shl 8) or k
                val code = table[key]
                if (code != null) {
                    prefix = code
                    continue
                }
                output(prefix)
                if (next < 4096) {
                    table[key] = next++
                } else {
                    write(clear)
                    table.clear()
                    next = end + 1
                    codeSize = 9
                }
                prefix = k
            }
            output(prefix)
            write(end)
        }
        if (bitCount > 0) bytes.write(buffer and 0xFF)
        return bytes.toByteArray()
    }
}
