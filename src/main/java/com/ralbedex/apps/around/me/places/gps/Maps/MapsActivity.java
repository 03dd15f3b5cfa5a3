package com.ralbedex.apps.around.me.places.gps.Maps;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * MapsActivity
 * Hands the phone's map app the places of the chosen kind around the last known GPS location
 */
public class MapsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String query = getIntent().getStringExtra("atm_id");
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The location permission is granted before this screen is opened.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // With no known location, 0,0 makes the map app search around the device itself.
        String around = location == null ? "0,0" : location.getLatitude() + "," + location.getLongitude();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + around + "?q=" + Uri.encode(query))));
        finish();
    }
}
