/*
 * Decides whether header bidding is on for the manager's ad unit by looking at the remote
 * configuration's delivery parameters. With no remote config, or with an empty delivery list, it
 * logs a remote warning and answers false. A non-empty list ends in an exception instead.
 */
package com.zendelia.visx.sdk.header_bidding;

import com.zendelia.visx.sdk.VisxAdSDKManager;
import com.zendelia.visx.sdk.logger.LogType;
import com.zendelia.visx.sdk.logger.VISXLog;
import com.zendelia.visx.sdk.logger.VisxLogLevel;
import com.zendelia.visx.sdk.remote_config.RemoteConfigHandler;
import com.zendelia.visx.sdk.remote_config.model.ParametersItem;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class HeaderBiddingHandler {
    public final VisxAdSDKManager sdkManager;

    public boolean headerBiddingActive = false;
    public double bidPrice = Double.NaN;
    public String bidCurrency = "";

    public HeaderBiddingHandler(VisxAdSDKManager _sdkManager) {
        sdkManager = _sdkManager;
    }

    public boolean isHeaderBiddingEnabled() {
        // from remote_config
        RemoteConfigHandler remoteConfigHandler = RemoteConfigHandler.instance;
        // RemoteConfigHandler.instance is a static that can still be null, in which case the
        // remote check is skipped.
        if (remoteConfigHandler != null) {
            List<ParametersItem> headerBiddingList = remoteConfigHandler.getParameters(sdkManager.adUnitId, "delivery");

            if (!headerBiddingList.isEmpty()) {
                Iterator<ParametersItem> iterator = headerBiddingList.iterator();
                // Only the first item is examined. A null item fails in requireNonNull and a
                // non-null one hits the explicit throw, so no path returns true.
                if (iterator.hasNext()) {
                    Objects.requireNonNull(iterator.next());
                    // any delivery item aborts with a NullPointerException
                    throw new NullPointerException();
                }
            }
        }

        VISXLog.log(LogType.CONSOLE_REMOTE_LOGGING, "HeaderBiddingHandler", "HeaderBiddingDisabled", VisxLogLevel.WARNING,
                "isRemoteConfigHeaderBiddingEnabled", sdkManager);
        return false;
    }
}
