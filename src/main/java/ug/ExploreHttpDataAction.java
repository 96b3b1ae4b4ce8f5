/*
 * Opens the network viewer's detail screen for one HTTP record: invoke picks one of four
 * ExploreHttpDataStrategy values from kind and isRequest, then navigates through the view model.
 * Kind 0 selects a body and any other kind selects headers; isRequest chooses the request side
 * over the response side. The view model supplies both the record id and the navigation, since it
 * is passed as the NavCmdEvents receiver.
 */
package ug;

import com.work.app.model.ExploreHttpDataStrategy;
import com.work.app.model.navCmd.NetworkViewerExploreHttpDataNavCmd;
import com.work.app.ui.common.event.NavCmdEvents;
import com.work.app.ui.networkViewerFlow.httpData.impl.NVHttpDataViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExploreHttpDataAction implements Function0 {
    public final int kind;
    /**
     * True selects the request side and false the response side, in both the body and the headers
     * branches.
     */
    public final boolean isRequest;
    /**
     * Read at invoke time, so the httpDataId used is the one the view model holds when the action
     * runs, not when it was built.
     */
    public final NVHttpDataViewModel viewModel;

    public ExploreHttpDataAction(boolean isRequest, NVHttpDataViewModel viewModel, int kind) {
        this.kind = kind;
        this.isRequest = isRequest;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        boolean isRequest = this.isRequest;
        NVHttpDataViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0:
                // Body of the request or of the response
                if (isRequest) {
                    Object companion = NetworkViewerExploreHttpDataNavCmd.Companion;
                    ExploreHttpDataStrategy exploreHttpDataStrategy = ExploreHttpDataStrategy.REQUEST_BODY;
                    String httpDataId = viewModel.httpDataId;
                    // Only the record id and the strategy are given to the command; the other
                    // leading arguments are false or null. For example, kind 0 with isRequest
                    // false reaches RESPONSE_BODY below.
                    NavCmdEvents.DefaultImpls.navigate(viewModel, null, null, new NetworkViewerExploreHttpDataNavCmd(false, false, null, false, false, null, false, false, null, null, httpDataId, exploreHttpDataStrategy, 1023, null), 3);
                } else {
                    Object companion = NetworkViewerExploreHttpDataNavCmd.Companion;
                    ExploreHttpDataStrategy exploreHttpDataStrategy = ExploreHttpDataStrategy.RESPONSE_BODY;
                    String httpDataId = viewModel.httpDataId;
                    NavCmdEvents.DefaultImpls.navigate(viewModel, null, null, new NetworkViewerExploreHttpDataNavCmd(false, false, null, false, false, null, false, false, null, null, httpDataId, exploreHttpDataStrategy, 1023, null), 3);
                }
                return unit;
            // Every kind but 0 lands here, so kind 1 and kind 7 with isRequest true both navigate
            // with REQUEST_HEADERS.
            default:
                // Headers of the request or of the response
                if (isRequest) {
                    Object companion = NetworkViewerExploreHttpDataNavCmd.Companion;
                    ExploreHttpDataStrategy exploreHttpDataStrategy = ExploreHttpDataStrategy.REQUEST_HEADERS;
                    String httpDataId = viewModel.httpDataId;
                    NavCmdEvents.DefaultImpls.navigate(viewModel, null, null, new NetworkViewerExploreHttpDataNavCmd(false, false, null, false, false, null, false, false, null, null, httpDataId, exploreHttpDataStrategy, 1023, null), 3);
                } else {
                    Object companion = NetworkViewerExploreHttpDataNavCmd.Companion;
                    ExploreHttpDataStrategy exploreHttpDataStrategy = ExploreHttpDataStrategy.RESPONSE_HEADERS;
                    String httpDataId = viewModel.httpDataId;
                    NavCmdEvents.DefaultImpls.navigate(viewModel, null, null, new NetworkViewerExploreHttpDataNavCmd(false, false, null, false, false, null, false, false, null, null, httpDataId, exploreHttpDataStrategy, 1023, null), 3);
                }
                return unit;
        }
    }
}
