/*
 * Holds a block, a string and a FilesContract so that FilesContentKt.b can be called later with a
 * Composer through the two-argument function interface. Both switch branches make the same call
 * with the same fields, so the kind given to the constructor does not change the output.
 */
package md;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.work.app.ui.filesFlow.FilesContract;
import com.work.app.ui.filesFlow.component.FilesContentKt;
import com.work.app.ui.filesFlow.model.Entries;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FilesBlockContentLambda implements Function2 {
    public final int kind;
    public final Entries.Block block;
    public final String text;
    public final FilesContract contract;
    public final int changed;

    public FilesBlockContentLambda(Entries.Block block, String text, FilesContract contract, int changed, int kind) {
        this.kind = kind;
        this.block = block;
        this.text = text;
        this.contract = contract;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer;
        switch (this.kind) {
            case 0: {
                // The Integer argument is only cast and unboxed; its value is unused, and a null
                // there throws NullPointerException.
                composer = (Composer)o;
                ((Integer)o1).intValue();
                // The flags go in with bit 0 set before updateChangedFlags adjusts them; changed =
                // 0 is passed as updateChangedFlags(1).
                FilesContentKt.b(block, text, contract, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                composer = (Composer)o;
                ((Integer)o1).intValue();
                FilesContentKt.b(block, text, contract, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
