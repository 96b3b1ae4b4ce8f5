/*
 * Holds every argument of one BaseButton call, plus its two change-flag words and defaults mask,
 * so the Compose runtime can replay that call when it restarts the enclosing scope. The
 * constructor only stores the values, and invoke is the one place they are used. It takes the
 * Composer, rebuilds the flag words and hands the stored values back to BaseButton in the same
 * order, returning Unit.
 */
package button;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.work.app.uiCoreCompose.components.button.BaseButtonKt;
import com.work.app.uiCoreCompose.components.button.ButtonIndication;
import com.work.app.uiCoreCompose.components.button.model.ButtonHeight;
import com.work.app.uiCoreCompose.components.button.model.ButtonType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition callback that re-invokes BaseButton with the captured arguments.
public final class ButtonComposeContentLambda implements Function2 {
    public final ButtonType type;
    public final ButtonHeight height;
    public final Function0 onClick;
    public final Boolean isActive;
    public final Boolean isOutlined;
    public final Modifier modifier;
    public final Boolean isEnabled;
    public final Float lineHeight;
    public final Function0 onLongClick;
    public final PaddingValues contentPadding;
    public final ButtonIndication indication;
    public final ComposableLambdaImpl content;
    public final int changedFlags1;
    public final int changedFlags2;
    /**
     * Passed to BaseButton untouched, unlike the two flag words, which invoke reworks on each
     * replay.
     */
    public final int defaultsMask;

    public ButtonComposeContentLambda(ButtonType type, ButtonHeight height, Function0 onClick, Boolean isActive, Boolean isOutlined, Modifier modifier, Boolean isEnabled, Float lineHeight, Function0 onLongClick, PaddingValues contentPadding, ButtonIndication indication, ComposableLambdaImpl content, int changedFlags1, int changedFlags2, int defaultsMask) {
        this.type = type;
        this.height = height;
        this.onClick = onClick;
        this.isActive = isActive;
        this.isOutlined = isOutlined;
        this.modifier = modifier;
        this.isEnabled = isEnabled;
        this.lineHeight = lineHeight;
        this.onLongClick = onLongClick;
        this.contentPadding = contentPadding;
        this.indication = indication;
        this.content = content;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.defaultsMask = defaultsMask;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Throws ClassCastException for a non-Composer. The next line likewise throws on a null or
        // non-Integer second argument, and the unboxed value is then dropped.
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // Or-ing 1 sets the lowest bit, which Compose reads as forcing this call to recompose; a
        // stored 0b0110 becomes 0b0111 before updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1 | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        ButtonType type = this.type;
        ButtonHeight height = this.height;
        Function0 onClick = this.onClick;
        Boolean isActive = this.isActive;
        Boolean isOutlined = this.isOutlined;
        Modifier modifier = this.modifier;
        Boolean isEnabled = this.isEnabled;
        Float lineHeight = this.lineHeight;
        Function0 onLongClick = this.onLongClick;
        PaddingValues contentPadding = this.contentPadding;
        ButtonIndication buttonIndication = this.indication;
        ComposableLambdaImpl content = this.content;
        // Argument order must match BaseButton exactly: onClick and onLongClick are both
        // Function0, so swapping them would still compile. Boxed values such as isActive may be
        // null and pass through as they are.
        BaseButtonKt.BaseButton(type, height, onClick, isActive, isOutlined, modifier, isEnabled, lineHeight, onLongClick, contentPadding, buttonIndication, content, composer, changed, changed1, this.defaultsMask);
        return Unit.INSTANCE;
    }
}
