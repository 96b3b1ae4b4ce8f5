/*
 * Handles RenderScript buffer-available events by pulling the new buffer into the allocation and
 * signalling the context through its field g.
 */
package app.ui.haze;

import android.renderscript.Allocation;

import dev.chrisbanes.haze.RenderScriptContext;

import kotlin.Unit;

import kotlinx.coroutines.channels.ChannelsKt;

public final class RenderScriptBufferListener implements Allocation.OnBufferAvailableListener {
    public final RenderScriptContext context;

    public RenderScriptBufferListener(RenderScriptContext renderScriptContext) {
        this.context = renderScriptContext;
    }

    @Override // android.renderscript.Allocation.OnBufferAvailableListener
    public final void onBufferAvailable(Allocation allocation) {
        RenderScriptContext renderScriptContext = this.context;
        // When the context's flag h is set, the buffer is left unconsumed and nothing is sent.
        if (renderScriptContext.h) {
            return;
        }
        // ioReceive must run before the signal is sent so the allocation holds the latest buffer
        // when the signal is handled.
        allocation.ioReceive();
        // Sends Unit through ChannelsKt.a with the context's g.
        ChannelsKt.a(renderScriptContext.g, Unit.INSTANCE);
    }
}
