/*
 * Click action for a category that forwards to the callback only when it is a CategoryClick. Kind
 * 1 calls onCategoryClick, and every other kind, including 0, calls onCategoryDetailClick. A
 * callback that is not a CategoryClick, or is null, makes the click do nothing. invoke returns
 * Unit either way.
 */
package app.ui.compose4;

import com.work.api.model.Category;
import com.work.app.ui.matchFlow.callbacks.CategoryClick;
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CategoryClickAction implements Function0 {

    public final int kind;
    public final FlexibleCallback callback;
    public final Category category;

    /**
     * kind selects which callback method runs; see invoke for which values map where.
     */
    public CategoryClickAction(FlexibleCallback callback, Category category, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.category = category;
    }

    // Always creates the onCategoryClick variant; the flag is not read.
    public CategoryClickAction(FlexibleCallback callback, Category category, boolean ignored) {
        this.kind = 1;
        this.callback = callback;
        this.category = category;
    }

    @Override
    public final Object invoke() {
        CategoryClick listener;
        switch (this.kind) {
            case 0: {
                // instanceof is false for null, so a null callback also leaves listener null and
                // no call is made.
                listener = this.callback instanceof CategoryClick ? (CategoryClick) this.callback : null;
                if (listener != null) {
                    listener.onCategoryDetailClick(this.category);
                    break;
                }
                break;
            }
            case 1: {
                listener = this.callback instanceof CategoryClick ? (CategoryClick) this.callback : null;
                if (listener != null) {
                    listener.onCategoryClick(this.category);
                    break;
                }
                break;
            }
            // Kinds other than 0 and 1, such as 2, behave exactly like kind 0.
            default: {
                listener = this.callback instanceof CategoryClick ? (CategoryClick) this.callback : null;
                if (listener != null) {
                    listener.onCategoryDetailClick(this.category);
                    break;
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
