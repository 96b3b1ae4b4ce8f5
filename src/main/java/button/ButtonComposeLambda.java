/*
 * Captures the full argument list of one BaseButtonWithText call, including the text, icon
 * resource and text-layout values, along with its change-flag words and defaults mask. The Compose
 * runtime calls invoke to replay the call on recomposition. invoke rebuilds the flag words from
 * the stored ones and passes each stored value back in the original order, returning Unit. All
 * fields are final, so every replay passes the same references.
 */
package button;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.TextAlign;

import com.work.app.uiCoreCompose.components.button.BaseButtonKt;
import com.work.app.uiCoreCompose.components.button.ButtonIndication;
import com.work.app.uiCoreCompose.components.button.model.ButtonHeight;
import com.work.app.uiCoreCompose.components.button.model.ButtonType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition callback that re-invokes BaseButtonWithText with the captured arguments.
public final class ButtonComposeLambda implements Function2 {
    public final String text;
    public final ButtonType type;
    public final ButtonHeight height;
    public final Function0 onClick;
    public final Boolean isActive;
    public final Boolean isOutlined;
    /**
     * iconRes and maxLines are boxed, so either may be null and is forwarded as null.
     */
    public final Integer iconRes;
    public final Modifier modifier;
    public final Boolean isSecondary;
    public final Integer maxLines;
    public final TextAlign textAlign;
    public final Float lineHeight;
    public final Function0 onLongClick;
    public final PaddingValues contentPadding;
    public final ButtonIndication indication;
    public final Boolean isEnabled;
    public final int changedFlags1;
    public final int changedFlags2;
    /**
     * Forwarded untouched; only the two flag words are reworked per replay.
     */
    public final int defaultsMask;

    public ButtonComposeLambda(String text, ButtonType type, ButtonHeight height, Function0 onClick, Boolean isActive, Boolean isOutlined, Integer iconRes, Modifier modifier, Boolean isSecondary, Integer maxLines, TextAlign textAlign, Float lineHeight, Function0 onLongClick, PaddingValues contentPadding, ButtonIndication indication, Boolean isEnabled, int changedFlags1, int changedFlags2, int defaultsMask) {
        this.text = text;
        this.type = type;
        this.height = height;
        this.onClick = onClick;
        this.isActive = isActive;
        this.isOutlined = isOutlined;
        this.iconRes = iconRes;
        this.modifier = modifier;
        this.isSecondary = isSecondary;
        this.maxLines = maxLines;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.onLongClick = onLongClick;
        this.contentPadding = contentPadding;
        this.indication = indication;
        this.isEnabled = isEnabled;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.defaultsMask = defaultsMask;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The second argument is unboxed only to be dropped, so null or a non-Integer there throws
        // before any flags are computed.
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // Setting bit 0 marks the call as forced to recompose; for example, stored flags 0b100
        // become 0b101 and then pass through updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1 | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        String text = this.text;
        ButtonType type = this.type;
        ButtonHeight height = this.height;
        Function0 onClick = this.onClick;
        Boolean isActive = this.isActive;
        Boolean isOutlined = this.isOutlined;
        Integer iconRes = this.iconRes;
        Modifier modifier = this.modifier;
        Boolean isSecondary = this.isSecondary;
        Integer maxLines = this.maxLines;
        TextAlign textAlign = this.textAlign;
        Float lineHeight = this.lineHeight;
        Function0 onLongClick = this.onLongClick;
        PaddingValues contentPadding = this.contentPadding;
        ButtonIndication buttonIndication = this.indication;
        Boolean isEnabled = this.isEnabled;
        // Order must match BaseButtonWithText. This list holds four Boolean values, two Integer
        // values and two Function0 callbacks, so a swapped pair still compiles. Boxed arguments
        // may be null and are passed on unchanged.
        BaseButtonKt.BaseButtonWithText(text, type, height, onClick, isActive, isOutlined, iconRes, modifier, isSecondary, maxLines, textAlign, lineHeight, onLongClick, contentPadding, buttonIndication, isEnabled, composer, changed, changed1, this.defaultsMask);
        return Unit.INSTANCE;
    }
}
