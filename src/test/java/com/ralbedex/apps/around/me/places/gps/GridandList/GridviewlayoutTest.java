/*
 * Robolectric tests drive Gridviewlayout through its own views. Each test builds a new screen,
 * gets item views straight from the adapters and types into the search box. They check names and
 * images, the grid/list switch, filtering in both views, and the tap flow to MapsActivity with and
 * without location permission. The ad flow depends on the main looper: idle() runs its queued
 * posts, and only then does a shown ad report that it closed.
 */
package com.ralbedex.apps.around.me.places.gps.GridandList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbedex.apps.around.me.places.gps.Maps.MapsActivity;
import com.ralbedex.apps.around.me.places.gps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GridviewlayoutTest {
    /**
     * Kept in coarse-then-fine order because assertArrayEquals compares this array with the
     * request element by element.
     */
    private static final String[] LOCATION = {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    private Gridviewlayout screen;
    private AdapterView<?> grid;
    private AdapterView<?> list;
    private ShadowActivity shadow;

    @Before
    public void openScreen() {
        // setup() takes the activity through create, start and resume, so every test starts with
        // both adapters holding all eight items.
        screen = Robolectric.buildActivity(Gridviewlayout.class).setup().get();
        grid = screen.findViewById(R.id.gridview);
        list = screen.findViewById(R.id.listview);
        shadow = shadowOf(screen);
    }

    /**
     * Asks the adapter for a new row instead of an on-screen child, so this works for the hidden
     * view too. performClick on the row runs the click handling the adapter attached to it.
     */
    private View item(AdapterView<?> view, int position) {
        return view.getAdapter().getView(position, null, view);
    }

    /**
     * Each layout uses its own text id: txt1 in grid cells and textView1 in list rows.
     */
    private List<String> names(AdapterView<?> view, int textId) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < view.getCount(); i++) {
            names.add(((TextView) item(view, i).findViewById(textId)).getText().toString());
        }
        return names;
    }

    /**
     * setText calls afterTextChanged before it returns, so the filtering is done by the time an
     * assertion runs.
     */
    private void type(String text) {
        ((EditText) screen.findViewById(R.id.search)).setText(text);
    }

    /**
     * Each getNextStartedActivity call takes the oldest started intent not yet read, so successive
     * calls check the starts in order.
     */
    private void assertMapOpened(String query) {
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(query, intent.getStringExtra("atm_id"));
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridShowsEveryCategoryAndTheButtonSwitchesToTheSameList() {
        // Same order as the items are added in onCreate.
        List<String> all = Arrays.asList("ATM", "Beauty Salon", "Bank", "Hospital", "Pharmacy",
                "Restaurant", "Gas Station", "Hotel");
        assertEquals(all, names(grid, R.id.txt1));
        for (int i = 0; i < all.size(); i++) {
            assertNotNull(((ImageView) item(grid, i).findViewById(R.id.grid_image)).getDrawable());
            assertNotNull(((ImageView) item(list, i).findViewById(R.id.imageView1)).getDrawable());
        }

        Button switchButton = screen.findViewById(R.id.switch_view);
        switchButton.performClick();
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("Grid", switchButton.getText().toString());
        assertEquals(all, names(list, R.id.textView1));

        switchButton.performClick();
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void searchFiltersByNameInBothViewsAndEmptyShowsAll() {
        // Checks both views after filtering while the grid is the view on screen.
        type("ban");
        assertEquals(Arrays.asList("Bank"), names(grid, R.id.txt1));
        assertEquals(Arrays.asList("Bank"), names(list, R.id.textView1));
        type("");
        assertEquals(8, grid.getCount());
        assertEquals(8, list.getCount());

        screen.findViewById(R.id.switch_view).performClick();
        // "HO" returns Hospital and Hotel, so the match ignores case.
        type("HO");
        assertEquals(Arrays.asList("Hospital", "Hotel"), names(list, R.id.textView1));
        assertEquals(Arrays.asList("Hospital", "Hotel"), names(grid, R.id.txt1));
        // The grid is hidden here, yet its count also drops to 0.
        type("zzz");
        assertEquals(0, grid.getCount());
    }

    @Test
    public void tapWithPermissionOpensMapAfterTheAdOrAtOnceWithoutOne() {
        shadowOf(screen.getApplication()).grantPermissions(LOCATION);

        // The map does not open at the tap itself; it opens with "atm" once idle() has run the
        // queue.
        item(grid, 0).performClick();
        assertNull(shadow.getNextStartedActivity());
        idle();
        assertMapOpened("atm");

        item(list, 1).performClick();
        assertNull(shadow.getNextStartedActivity());
        idle();
        assertMapOpened("beauty salon");

        // The ad of each view is used up by a tap until the queue runs, so the next tap opens at once.
        item(grid, 2).performClick();
        // The bank tap is still waiting on its queued close, so the next start read is the one for
        // hospital.
        item(grid, 3).performClick();
        assertMapOpened("hospital");
        item(list, 4).performClick();
        item(list, 5).performClick();
        assertMapOpened("restaurant");
    }

    @Test
    public void tapWithoutPermissionRequestsItAndOpensMapOnceGranted() {
        // No permission is granted in this test, so the tap asks for it.
        item(list, 4).performClick();
        idle();
        // The system's permission dialog, not the map
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        // Request code 1 is the only code onRequestPermissionsResult acts on.
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(LOCATION, request.requestedPermissions);

        int denied = PackageManager.PERMISSION_DENIED;
        int granted = PackageManager.PERMISSION_GRANTED;
        // One denied entry is enough to keep the map closed.
        screen.onRequestPermissionsResult(1, LOCATION, new int[]{granted, denied});
        assertNull(shadow.getNextStartedActivity());

        shadowOf(screen.getApplication()).grantPermissions(LOCATION);
        // Opens with "pharmacy", the query saved from the tap at position 4 before the permission
        // request.
        screen.onRequestPermissionsResult(1, LOCATION, new int[]{granted, granted});
        assertMapOpened("pharmacy");
    }
}
