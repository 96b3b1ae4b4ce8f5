/*
 * Stores the arguments of one of three Compose calls in final fields so that invoke can make that
 * call later with a Composer. invoke switches on kind: 0 calls FilesContentKt.c with the entry as
 * an Entry.EFile, 1 calls FilesContentKt.a with it as an Entry.EDirectory, and any other value
 * calls CredentialsSignInUiKt.d, reading entry as a Function1 and value as a TextWrapper. Every
 * path passes the stored flags on with bit 0 set.
 */
package md;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.work.app.model.textWrapper.TextWrapper;
import com.work.app.ui.authorization.flows.sign_in.credentials.CredentialsSignInUiKt;
import com.work.app.ui.filesFlow.FilesContract;
import com.work.app.ui.filesFlow.component.FilesContentKt;
import com.work.app.ui.filesFlow.model.Entry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FileEntryContentLambda implements Function2 {
    /**
     * The first constructor always stores 2, which reaches the default branch; only the second
     * constructor can select 0 or 1.
     */
    public final int kind;
    public final int index;
    public final String label;
    /**
     * Holds an Entry for kinds 0 and 1 and a Function1 for the default branch; if kind and content
     * disagree, such as kind 0 with an Entry.EDirectory, the cast in invoke throws
     * ClassCastException.
     */
    public final Object entry;
    public final boolean flag;
    public final Object value;
    public final int changed;

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer;
        switch (this.kind) {
            case 0: {
                // The second argument is cast to Integer and its value dropped, so a null there
                // throws NullPointerException before any drawing.
                composer = (Composer)o;
                ((Integer)o1).intValue();
                // changed | 1 sets bit 0 before updateChangedFlags adjusts the word; changed = 6
                // goes in as 7.
                FilesContentKt.c(index, label, (Entry.EFile) entry, flag, (FilesContract) value, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                composer = (Composer)o;
                ((Integer)o1).intValue();
                FilesContentKt.a(index, label, (Entry.EDirectory) entry, flag, (FilesContract) value, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                composer = (Composer)o;
                ((Integer)o1).getClass();
                Function1 function1 = (Function1) entry;
                TextWrapper text = (TextWrapper) value;
                CredentialsSignInUiKt.d(label, function1, index, flag, text, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes kind at 2, so values built here always take the default branch.
     */
    public FileEntryContentLambda(String str, Function1 function1, int i, boolean z2, TextWrapper textWrapper, int i2) {
        kind = 2;
        label = str;
        entry = function1;
        index = i;
        flag = z2;
        value = textWrapper;
        changed = i2;
    }

    /**
     * Kind 0 works only with an Entry.EFile and kind 1 only with an Entry.EDirectory, because of
     * the casts in invoke.
     */
    public FileEntryContentLambda(int i, String str, Entry entry, boolean z, FilesContract filesContract, int i2, int kind) {
        this.kind = kind;
        this.index = i;
        this.label = str;
        this.entry = entry;
        this.flag = z;
        this.value = filesContract;
        this.changed = i2;
    }
}
