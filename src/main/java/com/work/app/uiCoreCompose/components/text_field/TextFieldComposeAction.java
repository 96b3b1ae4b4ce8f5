/*
 * Acts as a two-argument composable callback: it takes a Composer and a changed Integer, then
 * calls Decoration on the stored decorator, passing the stored content and reworked flags. The
 * index chosen at construction decides which type the decorator is cast to. Index 0 expects
 * TextFieldsKt$CustomOutlinedTextField$3, and any other value expects
 * TextFieldsKt$CustomSecuredOutlinedTextField$2.
 */
package com.work.app.uiCoreCompose.components.text_field;

import androidx.compose.foundation.text.input.TextFieldDecorator;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldComposeAction implements Function2 {
    public final int index;
    public final TextFieldDecorator decorator;
    public final ComposableLambdaImpl content;
    public final int changedFlags;

    public TextFieldComposeAction(TextFieldDecorator decorator, ComposableLambdaImpl content, int changedFlags, int index) {
        this.index = index;
        this.decorator = decorator;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int selected = this.index;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (selected) {
            case 0: {
                // The flags come from the stored value, which has bit 1 set before
                // updateChangedFlags reworks it; for example, stored 6 becomes 7 first.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // A decorator of the other type makes the cast on the next line throw
                // ClassCastException.
                ComposableLambdaImpl content = this.content;
                ((TextFieldsKt$CustomOutlinedTextField$3) this.decorator).Decoration(content, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ComposableLambdaImpl content = this.content;
                ((TextFieldsKt$CustomSecuredOutlinedTextField$2) this.decorator).Decoration(content, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
