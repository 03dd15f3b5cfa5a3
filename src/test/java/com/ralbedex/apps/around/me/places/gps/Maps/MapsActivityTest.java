/*
 * Tests that MapsActivity hands on a geo view intent and finishes at once, both with no known
 * location and with a GPS location set on the shadow LocationManager. openMap launches the
 * activity with the query in "atm_id" and returns the first intent it started.
 */
package com.ralbedex.apps.around.me.places.gps.Maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {

    private Intent openMap(String query) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapsActivity.class).putExtra("atm_id", query);
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, intent).setup().get();
        // The activity finishes inside onCreate, so it is already finishing once setup returns.
        assertTrue(maps.isFinishing());
        return shadowOf(maps).getNextStartedActivity();
    }

    @Test
    public void sendsTheQueryAroundTheLastGpsLocationOrAroundZero() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted first because MapsActivity reads the last known location without asking for
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

        Intent noFix = openMap("beauty salon");
        assertEquals(Intent.ACTION_VIEW, noFix.getAction());
        // With no known location the geo point is 0,0, and Uri.encode turns the space into %20.
        assertEquals("geo:0,0?q=beauty%20salon", noFix.getDataString());

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.5);
        here.setLongitude(-2.25);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // The doubles 48.5 and -2.25 are joined with a comma to form the geo point.
        assertEquals("geo:48.5,-2.25?q=atm", openMap("atm").getDataString());
    }
}
