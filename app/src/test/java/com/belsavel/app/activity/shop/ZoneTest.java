/*
 * Starts each of three zone screens straight from an explicit intent, waits until a known product
 * title is on screen, and then checks that the product grid's adapter holds twenty items.
 */
package com.belsavel.app.activity.shop;

import static com.belsavel.app.ScreenActions.awaitTexts;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belsavel.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The zone pages, which nothing in the app starts, started as Android starts them. */
@RunWith(RobolectricTestRunner.class)
public class ZoneTest {
    @Test
    public void eachZoneShowsItsGridOfItems() throws Exception {
        for (Class<? extends Activity> zone : Arrays.asList(AngleZoneActivity.class, CloudBabyZoneActivity.class, EcoregionZoneActivity.class)) {
            // setup() takes the activity through create, start, post-create and resume, so the
            // screen is laid out and its first requests are made before the wait below.
            Activity screen = Robolectric.buildActivity(zone, new Intent(RuntimeEnvironment.getApplication(), zone)).setup().get();
            // The count is taken only after a title shows, so it is made once the grid has been
            // filled.
            awaitTexts(screen, "2019新款羊毛大衣");
            // Twenty is the number of goods each zone is expected to list.
            assertEquals(20, ((RecyclerView) screen.findViewById(R.id.rvProducts)).getAdapter().getItemCount());
        }
    }
}
