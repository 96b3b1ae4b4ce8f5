package com.work.app.uiCoreCompose.webView;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.palette.graphics.Palette;

public final class PaletteColorListener implements Palette.PaletteAsyncListener {
    public final ComposeWebViewClient this$0;

    public PaletteColorListener(ComposeWebViewClient composeWebViewClient) {
        this.this$0 = composeWebViewClient;
    }

    @Override
    public final void onGenerated(Palette palette) {
        Palette.Swatch swatch;
        // Returns early when there is no palette, no swatch, or swatch.d is 0. In those cases the
        // page-loaded callback never runs.
        if (palette == null || (swatch = palette.d) == null || swatch.d == 0) {
            return;
        }
        this.this$0.onPageLoadingFinished.invoke(new Color(ColorKt.b(swatch.d)));
    }
}
