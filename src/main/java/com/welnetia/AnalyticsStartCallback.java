/*
 * Finishes beacon start-up once the analytics future resolves. onSuccess stores the EventManager
 * on the shared BaseManager and refuses to go on without a client id. It then registers a
 * connectivity receiver, configures BeaconManager from the config, attaches the manager as
 * notifier, removes stale regions and starts the configured ones. Every step reads and writes
 * fields of the one BaseManager passed in, so that manager's config, logger and listener must
 * already be set.
 */
package com.welnetia;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.RemoteException;

import com.google.common.util.concurrent.FutureCallback;
import com.welnetia.analytics.EventManager;

import app.viewmodel2.BeaconManager;
import app.viewmodel2.BeaconParser;

import z6.LogManager;

import java.util.List;

class AnalyticsStartCallback implements FutureCallback {

    public final BaseManager manager;

    public AnalyticsStartCallback(BaseManager manager){
        this.manager = manager;
    }
    @Override
    public void onSuccess(Object a) {
        // The future's value must be an EventManager; any other type throws ClassCastException
        // here, before anything is stored.
        EventManager manager = (EventManager) a ;
        this.manager.mAnalyticsManager = manager;
        // Without a client id nothing below runs: no receiver, no scanner setup and no regions;
        // only the log and the listener see the error.
        if(!this.manager.mAnalyticsManager.consent.clientId.isPresent()){
            this.manager.mLogger.error("Cannot start beacon manager: no client id available");
            if(this.manager.mListener.isPresent()) {
                ((BaseManagerInterface.ManagerListener) this.manager.mListener.get()).onError("Cannot start beacon manager: no advertisement id available");
            }
        } else {

            this.manager.mNetworkReceiver = new ManagerNetworkReceiver(this);
            // The receiver gets this callback rather than the manager, and reaches the manager's
            // logger and event bus through it.
            this.manager.mApp.getApplicationContext().registerReceiver(this.manager.mNetworkReceiver,new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION) );
            this.manager.mBeaconManager = BeaconManager.l(this.manager.mApp);
            if (this.manager.mProdDebug){
                BeaconManager.w(false);
            }
            BeaconParser beaconParser = new BeaconParser();
            beaconParser.i("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24");
            List parserList = this.manager.mBeaconManager.j();
            // The parser is kept only through the list that j() returns; no other reference to it
            // is stored.
            parserList.add(beaconParser);
            this.manager.mBeaconManager.v(this.manager.config.getBgScanDuration());
            this.manager.mBeaconManager.s(this.manager.config.getBgScanPeriodForDevice());

            BeaconManager beaconManager = this.manager.mBeaconManager;
            long fgScanDuration = this.manager.config.getFgScanDuration();
            LogManager.a.f("BeaconManager", "API setForegroundScanPeriod " + fgScanDuration, new Object[0]);
            // The foreground config values are logged and then written straight into fields of the
            // beacon manager object rather than passed through a method.
            beaconManager.q = fgScanDuration;
            long fgScanPeriod = this.manager.config.getFgScanPeriod();
            LogManager.a.f("BeaconManager", "API setForegroundBetweenScanPeriod " + fgScanPeriod, new Object[0]);
            beaconManager.r = fgScanPeriod;

            try {
                // A RemoteException from F() is swallowed so that setup goes on to attach
                // notifiers and regions.
                this.manager.mBeaconManager.F();

            } catch (RemoteException var6) {
            }

            this.manager.mBeaconManager.c();
            LogManager.a.f("BeaconManager", "API addMonitorNotifier " + this.manager, new Object[0]);
            if (!beaconManager.h() && this.manager != null) {
                beaconManager.e.add(this.manager);
            }
            this.manager.mBeaconManager.a(this.manager);
            // Regions tagged k.region whose id is absent from getDagguerRegions() are dropped
            // before getAllRegions() is started.
            this.manager.cleanRegions(this.manager.config.getDagguerRegions());

            // A failure while starting regions is logged and reported to the listener.
            // "Started monitoring regions" is logged only on success.
            try {
                this.manager.startMonitoringRegions(this.manager.config.getAllRegions());
                this.manager.mLogger.info("Started monitoring regions");
            } catch (Exception e) {
                this.manager.mLogger.error("Exception" + e.getMessage());
                if(this.manager.mListener.isPresent()) {
                    ((BaseManagerInterface.ManagerListener) this.manager.mListener.get()).onError("Cannot start monitoring regions: " + e.getMessage());
                }
            }
        }

    }

    @Override
    public void onFailure(Throwable throwable) {
        // Only logs, and only when a logger is set; the listener is not told about the failure.
        if(this.manager.mLogger != null){
            this.manager.mLogger.error("Cannot start beacon manager: " + throwable.getMessage());
        }
    }
}
