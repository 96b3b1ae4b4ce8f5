/*
 * Appends one byte per call to a shared StringBuilder. A space becomes '+' or "%20" depending on
 * spaceToPlus, bytes in CodecsKt.a are appended as characters, and bytes in CodecsKt.d are
 * appended as characters unless forceEncode is set. Any other byte is appended as the result of
 * CodecsKt.g.
 */
package app.ui.callbacks2;

import io.ktor.http.CodecsKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UrlByteAppender implements Function1 {
    public final boolean spaceToPlus;
    public final StringBuilder builder;
    public final boolean forceEncode;

    public UrlByteAppender(boolean spaceToPlus, StringBuilder sb, boolean forceEncode) {
        this.spaceToPlus = spaceToPlus;
        this.builder = sb;
        this.forceEncode = forceEncode;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a Byte, because the space test below casts it directly.
        byte byteValue = ((Number) obj).byteValue();
        StringBuilder sb = this.builder;
        // 32 is the ASCII space
        if (((Byte) obj).byteValue() == 32) {
            Set set = CodecsKt.a;
            if (this.spaceToPlus) {
                sb.append('+');
            } else {
                sb.append("%20");
            }
        } else if (CodecsKt.a.contains(obj) || (!this.forceEncode && CodecsKt.d.contains(obj))) {
            sb.append((char) byteValue);
        } else {
            sb.append(CodecsKt.g(byteValue));
        }
        return Unit.INSTANCE;
    }
}
