/*
 * Checks that the process-wide ActivityStack gains each screen when Robolectric creates it,
 * reports the newest as currentActivity, finds a screen by class and drops each screen on destroy.
 */
package com.taltevex.xinhunbaoapp.Main.Base;

import com.taltevex.xinhunbaoapp.Activity.Common.CommonOtherURLActivity;
import com.taltevex.xinhunbaoapp.Activity.Common.DoUrlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

    @Test
    public void screensArePushedOnCreateAndRemovedOnDestroy() {
        ActivityStack stack = ActivityStack.getInstance();
        ActivityController<CommonOtherURLActivity> first = Robolectric.buildActivity(CommonOtherURLActivity.class).setup();
        // Other tests of this run may have left screens on the process-wide stack.
        int size = stack.size();
        assertSame(first.get(), stack.currentActivity());

        ActivityController<DoUrlActivity> second = Robolectric.buildActivity(DoUrlActivity.class).setup();
        assertEquals(size + 1, stack.size());
        assertSame(second.get(), stack.currentActivity());
        // getActivity finds the older screen by its class even though it is no longer current.
        assertSame(first.get(), stack.getActivity(CommonOtherURLActivity.class));

        second.pause().stop().destroy();
        assertEquals(size, stack.size());
        assertSame(first.get(), stack.currentActivity());

        first.pause().stop().destroy();
        assertEquals(size - 1, stack.size());
    }
}
