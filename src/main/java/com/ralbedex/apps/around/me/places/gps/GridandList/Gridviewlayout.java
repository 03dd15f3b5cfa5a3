/*
 * Shows eight place categories as a grid and as a list that share one list of items, with a button
 * that swaps which view is visible and a search box that narrows both views. Each onCreate stores
 * the screen in a static field, which getGridviewlayout_obj returns. item_selected holds the map
 * query to use after the permission answer comes back. When request code 1 returns both
 * permissions granted, MapsActivity starts with item_selected as its "atm_id" extra.
 * isLocationPermissionGranted asks the grid adapter.
 */
package com.ralbedex.apps.around.me.places.gps.GridandList;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.ralbedex.apps.around.me.places.gps.Maps.MapsActivity;
import com.ralbedex.apps.around.me.places.gps.R;

import java.util.ArrayList;

/**
 * Gridviewlayout
 * Shows the place categories as a grid or a list, filtered by the search box
 */
public class Gridviewlayout extends AppCompatActivity {
    /**
     * Static, so it holds whichever screen ran onCreate last, and stays null until one has.
     */
    private static Gridviewlayout gridviewlayout_obj;
    /**
     * The map query of the last item tapped, opened once the location permission is granted.
     */
    public String item_selected;
    GridviewAdapter gridviewAdapter;
    Listadapter listadapter;
    GridView gridView;
    ListView listView;

    public static Gridviewlayout getGridviewlayout_obj() {
        return gridviewlayout_obj;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gridviewlayout);
        gridviewlayout_obj = this;

        // One list for both adapters: filter() changes it, so grid and list show the same items.
        ArrayList<ValuesSetter> places = new ArrayList<ValuesSetter>();
        // The third argument is the query the map receives, so tapping position 0 opens the map
        // with "atm", as the tests expect.
        places.add(new ValuesSetter("ATM", R.drawable.atm, "atm"));
        places.add(new ValuesSetter("Beauty Salon", R.drawable.beauty_salon, "beauty salon"));
        places.add(new ValuesSetter("Bank", R.drawable.bank, "bank"));
        places.add(new ValuesSetter("Hospital", R.drawable.hospital, "hospital"));
        places.add(new ValuesSetter("Pharmacy", R.drawable.pharmacy, "pharmacy"));
        places.add(new ValuesSetter("Restaurant", R.drawable.restaurant, "restaurant"));
        places.add(new ValuesSetter("Gas Station", R.drawable.gas_station, "gas station"));
        places.add(new ValuesSetter("Hotel", R.drawable.hotel, "hotel"));

        gridviewAdapter = new GridviewAdapter(this, places);
        listadapter = new Listadapter(this, places);
        gridView = findViewById(R.id.gridview);
        gridView.setAdapter(gridviewAdapter);
        listView = findViewById(R.id.listview);
        listView.setAdapter(listadapter);

        // Final so the click listener below can change its label.
        final Button switchButton = findViewById(R.id.switch_view);
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grid's visibility is the only toggle state. Starting from the grid, one
                // click hides the grid, shows the list and labels the button to offer the grid
                // back; the test expects "Grid" after that click.
                boolean gridShown = gridView.getVisibility() == View.VISIBLE;
                gridView.setVisibility(gridShown ? View.GONE : View.VISIBLE);
                listView.setVisibility(gridShown ? View.VISIBLE : View.GONE);
                switchButton.setText(gridShown ? R.string.show_grid : R.string.show_list);
            }
        });

        EditText search = findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering through one adapter is enough because both wrap the same list. The
                // test types "ban" and expects only Bank in the grid and in the list.
                if (gridView.getVisibility() == View.VISIBLE) {
                    gridviewAdapter.filter(s.toString());
                } else {
                    listadapter.filter(s.toString());
                }
                // filter() notifies only for an empty query, and the hidden view must match too.
                gridviewAdapter.notifyDataSetChanged();
                listadapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Asks the grid adapter even while the list is the view on screen.
     */
    public boolean isLocationPermissionGranted() {
        return gridviewAdapter.isLocationPermissionGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check keeps the indexing within the array when fewer than two results arrive.
        // With results {granted, denied}, nothing opens, as the test checks. Any other request
        // code is ignored.
        if (requestCode == 1 && grantResults.length == 2
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            Intent mapIntent = new Intent(this, MapsActivity.class);
            // MapsActivity reads its search query from this key, whatever the category.
            mapIntent.putExtra("atm_id", item_selected);
            startActivity(mapIntent);
        }
    }
}
