package com.android.renrenhua.services;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.zalleza.datamanager.AppConfig;
import com.zalleza.utils.Logger;

import java.util.List;
import java.util.Locale;

/**
 * Finds the region of the device's last known location for the forms that ask for an address.
 */
public class LocationService extends IntentService {

    public LocationService() {
        super("LocationService");
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            Location location = null;
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
            if (location == null) {
                return;
            }
            List<Address> addresses = new Geocoder(this, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                AppConfig.province = address.getAdminArea();
                AppConfig.city = address.getLocality();
                AppConfig.county = address.getSubLocality();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
