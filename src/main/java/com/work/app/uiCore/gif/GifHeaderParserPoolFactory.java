/*
 * Creates a new GifDecoderHelper.GifHeaderParserPool on every invoke call.
 */
package com.work.app.uiCore.gif;

import kotlin.jvm.functions.Function0;

public final class GifHeaderParserPoolFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new GifDecoderHelper.GifHeaderParserPool();
    }
}
