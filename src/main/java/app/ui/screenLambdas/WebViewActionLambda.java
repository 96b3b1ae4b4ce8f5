/*
 * Turns a string, captured along with a BaseComposeWebViewModel, into one action when invoked.
 * Kind 1 has the view model navigate with a CopyToClipboardNavCmd for the text. Kind 0 navigates
 * with a UrlNavCmd that uses WebDisplayType.BROWSER. Any other kind appends a ReportEntry holding
 * the text and the current time to the view model's entries list.
 */
package app.ui.screenLambdas;

import com.olimp.app.R;
import com.work.app.model.WebDisplayType;
import com.work.app.model.navCmd.CopyToClipboardNavCmd;
import com.work.app.model.navCmd.UrlNavCmd;
import com.work.app.model.textWrapper.TextWrapper;
import com.work.app.model.textWrapper.TextWrapperExtKt;
import com.work.app.ui.common.event.NavCmdEvents;
import com.work.app.uiCoreCompose.webView.BaseComposeWebViewModel;
import com.work.app.util.HelpFunctionsJVMKt;
import com.work.jscheckerapi.model.ReportEntry;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

public final class WebViewActionLambda implements Function0 {
    public final int kind;
    public final BaseComposeWebViewModel viewModel;
    public final String text;

    public WebViewActionLambda(BaseComposeWebViewModel baseComposeWebViewModel, String str, int kind) {
        this.kind = kind;
        this.viewModel = baseComposeWebViewModel;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TextWrapper textWrapperOfStr$default;
        switch (kind) {
            case 1:
                CopyToClipboardNavCmd.Companion companion = CopyToClipboardNavCmd.Companion;
                TextWrapper textWrapper = TextWrapperExtKt.toTextWrapper(this.text);
                textWrapperOfStr$default = TextWrapperExtKt.toTextWrapper("url");
                // Both navigate calls pass null and an empty map ahead of the command, so the two
                // branches differ only in the command built.
                this.viewModel.navigate(
                        null,
                        MapsKt.emptyMap(),
                        new CopyToClipboardNavCmd(textWrapper, textWrapperOfStr$default, TextWrapperExtKt.toTextWrapper(R.string.copied))
                        );
                return Unit.INSTANCE;
            case 0:
                UrlNavCmd.Companion companion2 = UrlNavCmd.Companion;

                this.viewModel.navigate(
                        null,
                        MapsKt.emptyMap(),
                        new UrlNavCmd(this.text, WebDisplayType.BROWSER, false)
                        );
                return Unit.INSTANCE;
            default:
                // Each invoke appends one entry to the list getEntries returns, with no check for
                // an id already present.
                ArrayList arrayList = this.viewModel.getEntries();

                String id = this.text;

                Regex passwordRegex = HelpFunctionsJVMKt.getPasswordRegex();
                // Wall-clock milliseconds, read at invoke time rather than at construction.
                long jCurrentTimeMillis = System.currentTimeMillis();

                arrayList.add(new ReportEntry(id, jCurrentTimeMillis));
                return Unit.INSTANCE;
        }
    }
}
