/*
 * Returns a value chosen only by caseIndex. Index 0 gives Unit, 1 gives the main thread's id or
 * null, and each of 2 to 29 returns one factory value from ChromeTabNavCmd, DepositWebNavCmd,
 * EmergencyNavCmd, ExternalLinkNavCmd or UrlNavCmd. Any index not matched by an explicit case,
 * including negatives and values above 29, falls to the default branch. An out-of-range index
 * therefore yields UrlNavCmd.createFirstValue() instead of failing.
 */
package app.backhandler2;

import android.os.Looper;

import com.arkivanov.decompose.mainthread.CheckMainThreadKt;
import com.work.app.model.navCmd.ChromeTabNavCmd;
import com.work.app.model.navCmd.DepositWebNavCmd;
import com.work.app.model.navCmd.EmergencyNavCmd;
import com.work.app.model.navCmd.ExternalLinkNavCmd;
import com.work.app.model.navCmd.UrlNavCmd;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavCommandFactory implements Function0 {
    public final int caseIndex;

    public NavCommandFactory(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                // Id of the main thread, or null if it cannot be read.
                Long threadId;
                Lazy lazy = CheckMainThreadKt.a;
                try {
                    // Any exception thrown while reaching the main looper's thread is caught and
                    // mapped to null, so callers must handle a null result; the long id is boxed
                    // to Long.
                    threadId = Looper.getMainLooper().getThread().getId();
                } catch (Exception unused) {
                    threadId = null;
                }
                return threadId;
            // Indices 2 to 7 cover ChromeTabNavCmd, and the create methods are not called in name
            // order: index 3 returns the fourth value, not the second.
            case 2:
                return ChromeTabNavCmd.createFirstValue();
            case 3:
                return ChromeTabNavCmd.createFourthValue();
            case 4:
                return ChromeTabNavCmd.createSecondValue();
            case 5:
                return ChromeTabNavCmd.createSixthValue();
            case 6:
                return ChromeTabNavCmd.createThirdValue();
            case 7:
                return ChromeTabNavCmd.createFifthValue();
            // Indices 8 to 13 cover DepositWebNavCmd, starting with its third value.
            case 8:
                return DepositWebNavCmd.createThirdValue();
            case 9:
                return DepositWebNavCmd.createFirstValue();
            case 10:
                return DepositWebNavCmd.createSecondValue();
            case 11:
                return DepositWebNavCmd.createFourthValue();
            case 12:
                return DepositWebNavCmd.createFifthValue();
            case 13:
                return DepositWebNavCmd.createSixthValue();
            // Indices 14 to 17 cover EmergencyNavCmd, 18 to 23 ExternalLinkNavCmd, and 24 onward
            // UrlNavCmd.
            case 14:
                return EmergencyNavCmd.createThirdValue();
            case 15:
                return EmergencyNavCmd.createFourthValue();
            case 16:
                return EmergencyNavCmd.createSecondValue();
            case 17:
                return EmergencyNavCmd.createFirstValue();
            case 18:
                return ExternalLinkNavCmd.createFirstValue();
            case 19:
                return ExternalLinkNavCmd.createFourthValue();
            case 20:
                return ExternalLinkNavCmd.createSecondValue();
            case 21:
                return ExternalLinkNavCmd.createSixthValue();
            case 22:
                return ExternalLinkNavCmd.createFifthValue();
            case 23:
                return ExternalLinkNavCmd.createThirdValue();
            case 24:
                return UrlNavCmd.createFifthValue();
            case 25:
                return UrlNavCmd.createThirdValue();
            case 26:
                return UrlNavCmd.createFourthValue();
            case 27:
                return UrlNavCmd.createSixthValue();
            case 28:
                return UrlNavCmd.createSecondValue();
            // Reached by 29 and by every other unmatched index.
            default:
                return UrlNavCmd.createFirstValue();
        }
    }
}
