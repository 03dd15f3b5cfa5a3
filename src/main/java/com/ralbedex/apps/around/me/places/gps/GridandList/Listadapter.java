/*
 * Backs Gridviewlayout's list of places. Each row shows a place's name and icon, and tapping a row
 * opens MapsActivity with that place's map string under the "atm_id" extra, but only when
 * Gridviewlayout reports location permission granted. If the preloaded interstitial is ready, a
 * tap shows it and the ad's close callback opens the map; otherwise the map opens at once. filter
 * rebuilds the shown list in place from a full copy.
 */
package com.ralbedex.apps.around.me.places.gps.GridandList;

import android.content.Context;
import android.content.Intent;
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

/**
 * Listadapter
 * Holds an Arraylist , to re-order , re-render contents in list view
 */
public class Listadapter extends ArrayAdapter<ValuesSetter> {
    ArrayList<ValuesSetter> arrayList;

    /**
     * Holds the map string of the last tapped row. The close callback is built once in the
     * constructor and cannot see which row was tapped, so it reads the value from here.
     */
    public static String intent_passing_value;
    private List<ValuesSetter> placeList = null;
    Context context;
    // Unfiltered copy of all items, used to restore the list while filtering
    private ArrayList<ValuesSetter> allPlaces;
    InterstitialAd interstitialAdmaps;

    public Listadapter(Context context, int resource) {
        super(context, resource);
    }

    public Listadapter(Context context, ArrayList<ValuesSetter> arrayList) {

        super(context, R.layout.custom_list);
        this.context = context;
        // The shown list is the caller's own list object, so filter's clear and add calls change
        // it too. allPlaces is a separate copy that filtering reads from.
        this.placeList = arrayList;
        this.allPlaces = new ArrayList<ValuesSetter>();
        allPlaces.addAll(placeList);

        interstitialAdmaps = new InterstitialAd(context);
        interstitialAdmaps.setAdUnitId(getContext().getString(R.string.admob_interstitial_id));
        interstitialAdmaps.setAdListener(new AdListener() {


            @Override
            public void onAdClosed() {
                super.onAdClosed();


                // A new ad is requested here so a later tap can show one again.
                requestNewInterstitial();

                // The map opens only when location permission is granted. Otherwise closing the ad
                // leaves the list on screen.
                if (Gridviewlayout.getGridviewlayout_obj().isLocationPermissionGranted()) {
                    Intent mapIntent = new Intent(getContext(), MapsActivity.class);

                    mapIntent.putExtra("atm_id", intent_passing_value);
                    getContext().startActivity(mapIntent);


                }
            }
        });
        requestNewInterstitial();
    }

    @Override
    public int getCount() {
        // Counts placeList rather than the superclass storage, which this constructor leaves
        // empty. getView reads from placeList too.
        return placeList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ValuesSetter iData = placeList.get(position);
        // A recycled row already carries its ViewHolder as its tag, so findViewById runs only when
        // a row is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.custom_list, parent, false);

            holder.txtname = convertView
                    .findViewById(R.id.textView1);
            holder.Img = convertView
                    .findViewById(R.id.imageView1);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txtname.setText(iData.getName());
        holder.Img.setImageResource(iData.getImg());

        // The listener is set again on each bind, so a recycled row opens the place it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                intent_passing_value = iData.getMapstring();
                Gridviewlayout.getGridviewlayout_obj().item_selected = iData.getMapstring();


                // When the ad is loaded, the map opens later from onAdClosed using
                // intent_passing_value. Otherwise a load starts for next time and the map opens
                // now.
                if (interstitialAdmaps.isLoaded()) {

                    interstitialAdmaps.show();
                } else {
                    requestNewInterstitial();


                    if (Gridviewlayout.getGridviewlayout_obj().isLocationPermissionGranted()) {
                        Intent mapIntent = new Intent(context, MapsActivity.class);

                        mapIntent.putExtra("atm_id", iData.getMapstring());
                        context.startActivity(mapIntent);


                    }
                }

            }

        });


        return convertView;
    }

    static class ViewHolder {
        private TextView txtname;
        private ImageView Img;
    }

    // Filters the shown items by name
    public List<ValuesSetter> filter(String charText) {
        // Lowercasing both sides with the default locale makes the match case-insensitive, so
        // "ATM" becomes "atm" and keeps a place named "Bank ATM".
        charText = charText.toLowerCase(Locale.getDefault());
        placeList.clear();
        if (charText.length() == 0) {
            placeList.addAll(allPlaces);
            notifyDataSetChanged();
            return placeList;
        } else {
            for (ValuesSetter place : allPlaces) {
                if (place.getName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    placeList.add(place);


                }

            }

            return placeList;
        }
    }

    private void requestNewInterstitial() {
        interstitialAdmaps.loadAd(new AdRequest.Builder().build());
    }
}
