/*
 * Mirrors location provider callbacks into Device's static location fields. After every callback
 * it pushes the full set to native code through Device.NativeSetUserLocation. A new fix or a
 * re-enabled provider reports the network status with coordinates, accuracy and age. A null fix, a
 * disabled provider or an unavailable status resets the values first.
 */
package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

final class UserLocationListener implements LocationListener {
	@Override
	public final void onLocationChanged(Location location) {
		Device.userLocationStatus = Device.LOCATION_STATUS_NETWORK;
		
		if (location != null) {
			Device.userLatitude = location.getLatitude();
			Device.userLongitude = location.getLongitude();
			Device.userLocationAccuracy = location.getAccuracy();
			// Age of the fix in milliseconds, as a string: current time minus fix time. For
			// example, 1000500 minus 1000000 gives "500".
			Device.userLocationTime = String.valueOf(System.currentTimeMillis() - location.getTime());
		}
		else {
			Device.resetLocationValues();
		}
		
		Device.NativeSetUserLocation(Device.userLocationStatus, Device.userLatitude, Device.userLongitude, Device.userLocationAccuracy, Device.userLocationTime);
	}

	@Override
	public final void onProviderDisabled(String provider) {
		Device.userLocationStatus = Device.LOCATION_STATUS_DISABLED;
		Device.resetLocationValues();
		Device.NativeSetUserLocation(Device.userLocationStatus, Device.userLatitude, Device.userLongitude, Device.userLocationAccuracy, Device.userLocationTime);
	}

	@Override
	public final void onProviderEnabled(String provider) {
		Device.userLocationStatus = Device.LOCATION_STATUS_NETWORK;
		// Seeds the values from the network provider's last cached fix, or resets them when no fix
		// is cached.
		Location lastLocation = Device.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (lastLocation != null) {
			Device.userLatitude = lastLocation.getLatitude();
			Device.userLongitude = lastLocation.getLongitude();
			Device.userLocationAccuracy = lastLocation.getAccuracy();
			Device.userLocationTime = String.valueOf(System.currentTimeMillis() - lastLocation.getTime());
		}
		else {
			Device.resetLocationValues();
		}
			
		Device.NativeSetUserLocation(Device.userLocationStatus, Device.userLatitude, Device.userLongitude, Device.userLocationAccuracy, Device.userLocationTime);
	}

	@Override
	public final void onStatusChanged(String provider,
			int status, Bundle extras) {
		// Any other status leaves the previous coordinates in place and only marks the status as
		// network.
		if ((status == LocationProvider.TEMPORARILY_UNAVAILABLE) || (status == LocationProvider.OUT_OF_SERVICE))
		{
			Device.userLocationStatus = Device.LOCATION_STATUS_UNAVAILABLE;
			Device.resetLocationValues();
		}
		else
			Device.userLocationStatus = Device.LOCATION_STATUS_NETWORK;
		
		Device.NativeSetUserLocation(Device.userLocationStatus, Device.userLatitude, Device.userLongitude, Device.userLocationAccuracy, Device.userLocationTime);
	}

}
