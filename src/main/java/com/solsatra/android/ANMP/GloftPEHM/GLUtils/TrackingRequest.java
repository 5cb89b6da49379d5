/*
 * Sends one tracking GET request built from Tracking's base URL plus a query, holding
 * Tracking.requestLock so that requests run one at a time. It appends the app type, injected
 * values and a mode-dependent check marker. It then uses the preferences trc_SentIR, trc_SentLI
 * and trc_LI_ver to skip requests already sent for the current game version. Network and other
 * failures are swallowed, and the response code is read but not used.
 */
package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.solsatra.android.ANMP.GloftPEHM.installer.IReferrerReceiver;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.UnknownHostException;

final class TrackingRequest implements Runnable {
	final String query;
    /**
     * Modes 1 and 3 add check=1 and pass through the sent-flag gates below. Mode 2 needs Tracking
     * flags and skips those gates.
     */
    final int mode;
    
    TrackingRequest(final String query, final int mode)
    {
        this.query = query;
        this.mode = mode;
    }
    
    @Override
    public final void run() {
        Tracking.requestLock.lock();
        try {
        	Thread.sleep(250L);
        	String requestUrl = Tracking.buildURL(Tracking.baseUrl) + query;
        	
        	// FLAG_UPDATED_SYSTEM_APP is tested before FLAG_SYSTEM, so an app with both bits set reports
        	// appType=2.
        	if ((SUtils.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) {
        		requestUrl = requestUrl + "&appType=2";
        	} else if ((SUtils.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
        		requestUrl = requestUrl + "&appType=1";
        	} else {
        		requestUrl = requestUrl + "&appType=3";
        	}

        	if (!TextUtils.isEmpty(SUtils.getInjectedIGP())) {
        		requestUrl = requestUrl + "&injected_igp=" + SUtils.getInjectedIGP();
        	}
        	
        	if (!TextUtils.isEmpty(SUtils.getInjectedSerialKey())) {
        		requestUrl = requestUrl + "&d=" + SUtils.getInjectedSerialKey();
        	}
        	
        	switch (this.mode)
            {
            case 1:
            case 3:
                requestUrl += "&check=1";
                break;
            case 2:
                // Mode 2 continues only if testFlags(17) holds, and the flags are cleared either
                // way. Each early return releases the lock itself, because the final unlock is
                // never reached from there.
                if (!Tracking.testFlags(16+1)) {
                	Tracking.clearFlags();
                	Tracking.requestLock.unlock();
                    return;
                }	
                Tracking.clearFlags();
                requestUrl += "&check=2";
                break;
            }

        	String sentVersion = SUtils.getPreferenceString("trc_LI_ver", "0.0.0", Tracking.prefsName);
        	// A stored version that differs from Tracking.gameVersion clears both sent flags, so a
        	// new game version sends again. A fresh install reads "0.0.0".
        	if (sentVersion.compareTo(Tracking.gameVersion) != 0) {
        		SUtils.removePreference("trc_SentIR", Tracking.prefsName);
        		SUtils.removePreference("trc_SentLI", Tracking.prefsName);
        	}

            if (this.mode != 2)
            {
                // Once trc_SentIR is set, modes 1 and 3 send nothing further until the version
                // changes.
                if (SUtils.getPreferenceBoolean("trc_SentIR", false, Tracking.prefsName)) {
                	Tracking.requestLock.unlock();
                    return;
                }
                
                String referrer = IReferrerReceiver.getReferrer(SUtils.getContext());
                if (referrer != null && referrer.compareTo("") != 0) {
                	if (!SUtils.getPreferenceBoolean("trc_SentIR", false, Tracking.prefsName)) {
                    	requestUrl = requestUrl + "&action=InstallReferrer";
                    }
                    requestUrl = requestUrl + "&" + referrer;
                }

                // Mode 3 sends only when a referrer exists. Mode 1 without a referrer sends once
                // per version: after trc_SentLI is stored for a version, mode 1 returns here until
                // gameVersion changes.
                if (mode == 3 && (referrer == null || referrer.compareTo("") == 0)) {
                	Tracking.requestLock.unlock();
                    return;
                }
                	
                if (mode == 1 &&  (referrer == null || referrer.compareTo("") == 0) && SUtils.getPreferenceBoolean("trc_SentLI", false, Tracking.prefsName)) {
                	Tracking.requestLock.unlock();
                    return;
                }
                	
            }
            
            requestUrl += "&enc=1";
            try
            {
                URL url = new URL(requestUrl);
                // The multi-argument URI constructor percent-encodes illegal characters in the
                // path and query. If this step throws, the unencoded URL is used.
                URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
                requestUrl = uri.toURL().toString();
            }
            catch (Exception ex) {}
        
            URL url = new URL(requestUrl);
            HttpURLConnection hcon = (HttpURLConnection) url.openConnection();
    		hcon.setConnectTimeout(Tracking.connectTimeout);
    		hcon.setRequestMethod("GET");
    		hcon.setRequestProperty("Connection", "close");
            hcon.getResponseCode();
            hcon.disconnect();
            
            // The flags are written only after the connection succeeds, so a request that throws
            // leaves them unset and is retried on the next call.
            if ((mode == 1 || mode == 3) && requestUrl.contains("action=InstallReferrer")) {
            	SUtils.setPreference("trc_SentIR", true, Tracking.prefsName);
            	SUtils.setPreference("trc_SentLI", true, Tracking.prefsName);
            	SUtils.setPreference("trc_LI_ver", Tracking.gameVersion, Tracking.prefsName);
        	}
            
            // Without a referrer, only trc_SentLI and the version are stored, so a referrer that
            // arrives later can still be sent.
            if ((mode == 1 || mode == 3) && !requestUrl.contains("action=InstallReferrer")) {
                SUtils.setPreference("trc_SentLI", true, Tracking.prefsName);
            	SUtils.setPreference("trc_LI_ver", Tracking.gameVersion, Tracking.prefsName);
            }
        }
        catch (UnknownHostException es)
        {
        }
        catch (Exception ex)
        {
        }
        // The single unlock for the normal path, also reached after a caught exception.
        Tracking.requestLock.unlock();
    }
}
