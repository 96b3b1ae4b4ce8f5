/*
 * In its constructor, builds the GL objects needed to draw one textured quad over the whole
 * viewport. These are a program linked from two shaders, the locations of its matrix and attribute
 * inputs, one texture name, and a vertex buffer and an index buffer that are filled once. Every
 * GLES20 call here needs a current EGL context on the calling thread, so the object has to be made
 * on that thread. The class has no draw method; a drawing caller binds the public program, handles
 * and ids. A compile or link failure throws IllegalStateException carrying the GL info log.
 */
package com.work.app.ui.shareBetFlow.processor.video

import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The GL objects TimeLapseEncoder draws each frame with: a shader program that draws a 2D texture
 * through an MVP matrix, one texture, and the buffers of one full-viewport quad (four vertices of
 * 3 position and 2 texture floats, six int indices). Made on the thread whose EGL context is
 * current.
 */
internal class TextureRenderer {

    val program: Int
    val mvpMatrixHandle: Int
    val positionHandle: Int
    val texCoordHandle: Int
    /**
     * The texture is only named here. No image or parameters are set on it in this class.
     */
    val textureIds = IntArray(1)
    /**
     * bufferIds[0] holds the vertices and bufferIds[1] holds the indices.
     */
    val bufferIds = IntArray(2)

    init {
        program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER))
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER))
        GLES20.glLinkProgram(program)
        val linked = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0)
        // The info log is read before the program is deleted, because deleting the program
        // discards the log.
        if (linked[0] == 0) {
            val log = GLES20.glGetProgramInfoLog(program)
            GLES20.glDeleteProgram(program)
            throw IllegalStateException("Could not link program: $log")
        }
        // Each lookup returns -1 when the linked program has no active input of that name.
        mvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix")
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition")
        texCoordHandle = GLES20.glGetAttribLocation(program, "aTextureCoord")

        GLES20.glGenTextures(1, textureIds, 0)
        GLES20.glGenBuffers(2, bufferIds, 0)
        // Each row is x, y, z followed by u, v. The rows map the clip-space corners (-1..1) to the
        // texture corners (0..1); for example, vertex (-1, -1) samples (0, 0). The stride is 5
        // floats, or 20 bytes.
        val vertices = floatArrayOf(
            -1f, -1f, 0f, 0f, 0f,
            1f, -1f, 0f, 1f, 0f,
            1f, 1f, 0f, 1f, 1f,
            -1f, 1f, 0f, 0f, 1f,
        )
        // At 4 bytes per float, 20 floats take 80 bytes. The buffer is direct and in native byte
        // order for glBufferData.
        val vertexData = ByteBuffer.allocateDirect(vertices.size * 4).order(ByteOrder.nativeOrder())
        // The float view writes through without moving vertexData's own position, so glBufferData
        // reads from byte 0.
        vertexData.asFloatBuffer().put(vertices)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferIds[0])
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vertices.size * 4, vertexData, GLES20.GL_STATIC_DRAW)
        // Two triangles, 0-1-2 and 0-2-3, cover the quad. They are stored as six 32-bit ints,
        // which take 24 bytes.
        val indices = intArrayOf(0, 1, 2, 0, 2, 3)
        val indexData = ByteBuffer.allocateDirect(indices.size * 4).order(ByteOrder.nativeOrder())
        indexData.asIntBuffer().put(indices)
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, bufferIds[1])
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indices.size * 4, indexData, GLES20.GL_STATIC_DRAW)
    }

    /**
     * Compiles one shader of the given type and returns its name. On failure, the log is read
     * before the shader is deleted, and then an exception is thrown.
     */
    private fun loadShader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val compiled = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0)
        if (compiled[0] == 0) {
            val log = GLES20.glGetShaderInfoLog(shader)
            GLES20.glDeleteShader(shader)
            throw IllegalStateException("Could not compile shader $type: $log")
        }
        return shader
    }

    private companion object {
        /**
         * Each vertex position is multiplied by uMVPMatrix, and its texture coordinate is passed
         * on for interpolation.
         */
        const val VERTEX_SHADER = """
            uniform mat4 uMVPMatrix;
            attribute vec4 aPosition;
            attribute vec2 aTextureCoord;
            varying vec2 vTextureCoord;
            void main() {
                gl_Position = uMVPMatrix * aPosition;
                vTextureCoord = aTextureCoord;
            }
        """
        /**
         * Samples sTexture at the interpolated coordinate. The sampler's location is never looked
         * up here, so it keeps its default value of 0 and reads texture unit 0.
         */
        const val FRAGMENT_SHADER = """
            precision mediump float;
            varying vec2 vTextureCoord;
            uniform sampler2D sTexture;
            void main() {
                gl_FragColor = texture2D(sTexture, vTextureCoord);
            }
        """
    }
}
