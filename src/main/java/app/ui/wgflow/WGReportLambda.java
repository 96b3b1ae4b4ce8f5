/*
 * Performs one of three actions on a captured url for a WGViewModel when invoked: it opens the
 * url, copies it, or logs it. Opening and copying send navigation commands through sendNavCmd on
 * the view model. Logging appends directly to the reportEntries list of the view model.
 */
package app.ui.wgflow;

import com.work.app.model.WebDisplayType;
import com.work.app.model.navCmd.CopyToClipboardNavCmd;
import com.work.app.model.navCmd.UrlNavCmd;
import com.work.app.model.textWrapper.TextWrapperExtKt;
import com.work.app.ui.common.event.NavCmdEvents;
import com.work.app.ui.wgFlow.WGViewModel;
import com.work.app.util.HelpFunctionsJVMKt;
import com.work.jscheckerapi.model.ReportEntry;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

public final class WGReportLambda implements Function0 {
    // 0 opens the url in a browser, 1 copies it, anything else records a report entry.
    public final int kind;
    public final String url;
    public final WGViewModel viewModel;

    public WGReportLambda(WGViewModel viewModel, String url, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.url = url;
    }

    public final Object invoke() {
        String url = this.url;
        WGViewModel viewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                UrlNavCmd.Companion companion = UrlNavCmd.Companion;
                // The url is wrapped in a UrlNavCmd with WebDisplayType.BROWSER, which requests
                // browser display for it.
                NavCmdEvents.DefaultImpls.sendNavCmd(viewModel, null, null, new UrlNavCmd(url, WebDisplayType.BROWSER, false, 4, null), 3);
                return Unit.INSTANCE;
            case 1:
                CopyToClipboardNavCmd.Companion companion2 = CopyToClipboardNavCmd.Companion;
                // Both the copied url and the fixed label "url" are converted with toTextWrapper
                // before the clipboard command is built.
                NavCmdEvents.DefaultImpls.sendNavCmd(viewModel, null, null, new CopyToClipboardNavCmd(TextWrapperExtKt.toTextWrapper(url), TextWrapperExtKt.toTextWrapper("url"), null, 4, null), 3);
                return Unit.INSTANCE;
            default:
                ArrayList<ReportEntry> reportEntries = viewModel.reportEntries;
                Regex regex = HelpFunctionsJVMKt.regex;
                // Each call adds a new entry stamped with System.currentTimeMillis(), so invoking
                // it repeatedly with the same url adds more entries and replaces none.
                reportEntries.add(new ReportEntry(url, System.currentTimeMillis()));
                return Unit.INSTANCE;
        }
    }
}
