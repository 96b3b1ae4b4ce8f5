/*
 * Captures the arguments of one of two composable calls for replay on recomposition:
 * MatchModernItemKt.MatchItemRow for kind 0 or ButtonKt.a for kind 1. Each constructor sets kind
 * and stores its values in shared, loosely typed fields. invoke casts them back according to kind
 * and adds the Composer and an updated change mask. Only the modifier and flag fields keep the
 * same meaning in both kinds.
 */
package app.ui;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.work.app.ui.common.item.MatchModernItemKt;
import com.work.app.ui.common.model.MatchInfoParams;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda; {@link #kind} selects the modern match item row (0) or a material button (1).
 */
public final class ModernItemButtonLambda implements Function2 {
    public final int kind;
    /**
     * Holds a Pair for kind 0 and a Function0 click handler for kind 1.
     */
    public final Object pairOrOnClick;
    public final Modifier modifier;
    /**
     * The five textOr fields hold five Strings for kind 0. For kind 1 they hold the shape, colors,
     * border, padding and interaction source, in that order. invoke casts them by kind, so a
     * mismatch fails with ClassCastException.
     */
    public final Object textOrShape;
    public final Object textOrColors;
    public final Object textOrBorder;
    public final Object textOrPadding;
    public final Object textOrInteractionSource;
    public final boolean flag;
    /**
     * Holds a MatchInfoParams for kind 0 and the ComposableLambdaImpl content for kind 1.
     */
    public final Object paramsOrContent;
    public final int changedFlags;
    /**
     * Unlike the other fields, this one is private and typed. The kind-0 constructor sets it to
     * null, and only the kind-1 branch reads it.
     */
    private final ButtonElevation elevation;

    public ModernItemButtonLambda(Pair pair, Modifier modifier, String str, String str2, String str3, String str4, String str5, boolean flag, MatchInfoParams matchInfoParams, int changedFlags) {
        this.kind = 0;
        this.pairOrOnClick = pair;
        this.modifier = modifier;
        this.textOrShape = str;
        this.textOrColors = str2;
        this.textOrBorder = str3;
        this.textOrPadding = str4;
        this.textOrInteractionSource = str5;
        this.flag = flag;
        this.paramsOrContent = matchInfoParams;
        // Kind 0 has no elevation, but a final field must be assigned in every constructor, so it
        // is set to null.
        this.elevation = null;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Bit 0 is ORed in before updateChangedFlags, so for changedFlags 0 the row
                // receives updateChangedFlags(1). The second argument, obj2, is not read.
                int a = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MatchModernItemKt.MatchItemRow((Pair) this.pairOrOnClick, this.modifier, (String) this.textOrShape, (String) this.textOrColors, (String) this.textOrBorder, (String) this.textOrPadding, (String) this.textOrInteractionSource, this.flag, (MatchInfoParams) this.paramsOrContent, composer, a);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int a2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ButtonKt.a((Function0) this.pairOrOnClick, this.modifier, this.flag, (Shape) this.textOrShape, (ButtonColors) this.textOrColors, this.elevation, (BorderStroke) this.textOrBorder, (PaddingValues) this.textOrPadding, (MutableInteractionSource) this.textOrInteractionSource, (ComposableLambdaImpl) this.paramsOrContent, composer2, a2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Here the flag comes third, before the shape. In the kind-0 constructor it follows the five
     * strings.
     */
    public ModernItemButtonLambda(Function0 function0, Modifier modifier, boolean flag, Shape shape, ButtonColors buttonColors, ButtonElevation buttonElevation, BorderStroke borderStroke, PaddingValues paddingValues, MutableInteractionSource mutableInteractionSource, ComposableLambdaImpl composableLambdaImpl, int changedFlags) {
        this.kind = 1;
        this.pairOrOnClick = function0;
        this.modifier = modifier;
        this.flag = flag;
        this.textOrShape = shape;
        this.textOrColors = buttonColors;
        this.textOrBorder = borderStroke;
        this.textOrPadding = paddingValues;
        this.textOrInteractionSource = mutableInteractionSource;
        this.paramsOrContent = composableLambdaImpl;
        this.elevation = buttonElevation;
        this.changedFlags = changedFlags;
    }
}
