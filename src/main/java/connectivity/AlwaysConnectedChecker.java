/*
 * Connectivity checker for Coil image loading that reports the device as online on every call.
 */
package connectivity;

import coil3.network.ConnectivityChecker;

public final class AlwaysConnectedChecker implements ConnectivityChecker {
    @Override
    public final boolean isOnline() {
        return true;
    }
}
