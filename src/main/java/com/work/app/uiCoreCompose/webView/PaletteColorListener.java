package com.work.app.uiCoreCompose.webView;

import androidx.palette.graphics.Palette;

public final class PaletteColorListener implements Palette.PaletteAsyncListener {
    public final ComposeWebViewClient this$0;

    public PaletteColorListener(ComposeWebViewClient composeWebViewClient) {
        this.this$0 = composeWebViewClient;
    }

    @Override
    public final void onGenerated(Palette palette) {
        Palette.Swatch swatch;
        // Returns early when there is no palette, no dominant swatch, or its colour is 0. In those cases the
        // page-loaded callback never runs.
        if (palette == null || (swatch = palette.getDominantSwatch()) == null || swatch.getRgb() == 0) {
            return;
        }
        this.this$0.onPageColor(swatch.getRgb());
    }
}
