package com.talromex.newretail.aop;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.talromex.newretail.data.annotation.SingleClick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The woven SingleClickAspect lets the first tap on a view through and drops a second tap on the
 * same view within the interval.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleClickAspectTest {

    private int clicks;

    @SingleClick(1000L)
    void onClick(View view) {
        clicks++;
    }

    @Test
    public void secondTapWithinTheIntervalIsDropped() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setId(View.generateViewId());

        onClick(view);
        onClick(view);

        assertEquals(1, clicks);
    }
}
