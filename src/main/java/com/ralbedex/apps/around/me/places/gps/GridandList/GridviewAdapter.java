/*
 * Backs a grid of places. Each cell shows a name and an image from the list given to the
 * constructor, and tapping a cell opens MapsActivity with that place's map string under "atm_id".
 * An interstitial ad is loaded up front and loaded again after each close, or when a tap finds it
 * not ready. If the ad is ready, the tap shows it and the map opens only once it closes, using the
 * static intent_passing_value that the tap set. On both routes the map opens only if
 * Gridviewlayout reports location permission, and filter narrows the shown list in place from a
 * saved full copy.
 */
package com.ralbedex.apps.around.me.places.gps.GridandList;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ralbedex.apps.around.me.places.gps.Maps.MapsActivity;
import com.ralbedex.apps.around.me.places.gps.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GridviewAdapter extends ArrayAdapter<ValuesSetter> {
     Context context;
    /**
     * The list the grid shows, held by reference, so filter changes the caller's list as well.
     */
    private List<ValuesSetter> placeList = null;
    /**
     * Full copy taken at construction, which filter rebuilds from.
     */
    private ArrayList<ValuesSetter> allPlaces;
    /**
     * Static, so it is shared by all adapter instances; it holds the last tapped map string for
     * the ad-close listener to read.
     */
    public static String intent_passing_value;
    InterstitialAd interstitialAdmaps;
    ArrayList<ValuesSetter> arrayList;

    public GridviewAdapter(Context context, int resource) {
        super(context, resource);
    }

    public GridviewAdapter(Context context, ArrayList<ValuesSetter> placeList) {
        // The superclass gets no items, so counts and rows come from placeList through the
        // overrides below.
        super(context,R.layout.custom_list);
        this.context=context;
        this.placeList = placeList;
        this.allPlaces = new ArrayList<ValuesSetter>();
        this.allPlaces.addAll(placeList);

        interstitialAdmaps = new InterstitialAd(context);
        interstitialAdmaps.setAdUnitId(getContext().getString(R.string.admob_interstitial_id));
        // The first load starts here so the ad may be ready by the first tap.
        requestNewInterstitial();
        interstitialAdmaps.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                requestNewInterstitial();
                // Runs after the ad is dismissed: it starts the next load, then opens the map for
                // the place that the showing tap stored in intent_passing_value.
                if (Gridviewlayout.getGridviewlayout_obj().isLocationPermissionGranted()) {
                    Log.i("iamin","grid per add allow ");
                    Intent mapIntent = new Intent(context, MapsActivity.class);
                    mapIntent.putExtra("atm_id", intent_passing_value);
                    context.startActivity(mapIntent);
                }
                else {
                    Log.i("iamin","grid per add not allow ");
                }
            }
        });


    }

    @Override
    public int getCount() {
        // Counting from placeList means the grid shows a filter result once it refreshes.
        return placeList.size();
    }



    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        private TextView txtname;
        private ImageView Img;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final  LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        final ValuesSetter iData = placeList.get(position);
        // A view is inflated and a holder tagged only when nothing is recycled; otherwise the
        // tagged holder is reused and findViewById is skipped.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(
                    R.layout.custom_gridview, parent, false);

            holder.txtname = convertView.findViewById(R.id.txt1);
            holder.Img = convertView.findViewById(R.id.grid_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtname.setText(iData.getName());
        holder.Img.setImageResource(iData.getImg());




        // A new listener is set on each bind, so a recycled cell acts on the item it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Set before the ad is shown, because the close callback reads this field rather
                // than iData.
                intent_passing_value=iData.getMapstring();
                Gridviewlayout.getGridviewlayout_obj().item_selected = iData.getMapstring();

                if (interstitialAdmaps.isLoaded()) {
                    interstitialAdmaps.show();
                } else {
                    // With no ad ready, a load is started and the map opens at once without
                    // waiting for it.
                    requestNewInterstitial();
                    if (Gridviewlayout.getGridviewlayout_obj().isLocationPermissionGranted()) {
                        Log.i("iamin","grid per allow ");
                        Intent mapIntent = new Intent(context, MapsActivity.class);
                        mapIntent.putExtra("atm_id", iData.getMapstring());
                        context.startActivity(mapIntent);
                    }
                    else {
                        Log.i("iamin","grid per not allow ");

                    }
                }


            }
        });

        return convertView;
    }
    // Filters the items by name
    public List<ValuesSetter> filter(String charText) {
        // Both sides are lower-cased with the default locale, so matching ignores case; for
        // example "Atm" matches "ATM Near".
        charText = charText.toLowerCase(Locale.getDefault());
        // The list cleared here is the one handed to the constructor, so the caller's list changes
        // too; allPlaces keeps the full set to rebuild from.
        placeList.clear();
        // Empty text puts every saved place back.
        if (charText.length() == 0) {
            placeList.addAll(allPlaces);
            notifyDataSetChanged();
        } else {

            for (ValuesSetter place : allPlaces) {
                if (place.getName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    placeList.add(place);
                }
            }
        }
        return placeList;
    }



    private void requestNewInterstitial() {
        interstitialAdmaps.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Returns true only when both coarse and fine location are granted. Otherwise it asks for both
     * with request code 1 and returns false, and the user's answer arrives later through the
     * activity's permission callback. The cast requires context to be an Activity.
     */
    public  boolean isLocationPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED && context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {

                return true;
            } else {

                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,android.Manifest.permission.ACCESS_FINE_LOCATION},
                        1);

                return false;

            }


        }
        else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

}
