/*
 * Checks that the splash opens the main screen after its delay, and that the main screen shows its
 * three tab titles and the message entry.
 */
package com.synerio.wohenhao;

import android.content.Intent;
import android.os.Looper;

import com.synerio.wohenhao.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void splashOpensMainWithThreeTabs() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // No start by 2.9 s and one by 3.1 s of virtual time put the splash delay between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(start).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = nextStarted(start);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = launch(MainActivity.class, next);
        assertNotNull(findText(main.getWindow().getDecorView(), "话题"));
        assertNotNull(findText(main.getWindow().getDecorView(), "消息"));
        assertNotNull(findText(main.getWindow().getDecorView(), "我"));
        assertNotNull(main.mBtnMessage);
    }
}
