/*
 * Stores every argument of CustomTopAppBarKt.TopAppBarLayout except the Composer, and makes that
 * call when invoked with a Composer and a changed Integer. The content lambda is passed as a
 * Function2. The modifier, scrolled offset, vertical arrangement and title alignment are passed
 * unchanged, and the stored flags are reworked before the call.
 */
package com.work.app.uiCoreCompose.components.toolbar;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CustomTopAppBarContentAction implements Function2 {
    public final ComposableLambdaImpl content;
    public final Modifier modifier;
    public final ScrolledOffset scrolledOffset;
    public final Arrangement.Vertical verticalArrangement;
    public final TopAppBarTitleAlignment titleAlignment;
    public final int changedFlags;

    public CustomTopAppBarContentAction(ComposableLambdaImpl composableLambdaImpl, Modifier modifier, ScrolledOffset scrolledOffset, Arrangement.Vertical vertical, TopAppBarTitleAlignment topAppBarTitleAlignment, int i) {
        this.content = composableLambdaImpl;
        this.modifier = modifier;
        this.scrolledOffset = scrolledOffset;
        this.verticalArrangement = vertical;
        this.titleAlignment = topAppBarTitleAlignment;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The stored flags get bit 1 set and then pass through updateChangedFlags; for example,
        // stored 0 becomes 1 first. The changedArg is cast to Integer, so a non-Integer value
        // throws before this line.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ComposableLambdaImpl content = this.content;
        Modifier modifier = this.modifier;
        ScrolledOffset scrolledOffset = this.scrolledOffset;
        Arrangement.Vertical vertical = this.verticalArrangement;
        TopAppBarTitleAlignment topAppBarTitleAlignment = this.titleAlignment;
        CustomTopAppBarKt.TopAppBarLayout((Function2) content, modifier, scrolledOffset, vertical, topAppBarTitleAlignment, composer, flags);
        return Unit.INSTANCE;
    }
}
