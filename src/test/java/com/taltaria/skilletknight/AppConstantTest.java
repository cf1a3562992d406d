/*
 * Checks AppConstant's preference helpers against the Robolectric application, reading each kind
 * of setting before it is written, after it is written and after it is removed, then checks its
 * color lookup.
 */
package com.taltaria.skilletknight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppConstantTest {

    @Test
    public void settingsAreStoredReadBackAndRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        // On the unset key "flag", the two boolean readers disagree: getBooleanValue gives false
        // and getPref gives true.
        assertFalse(AppConstant.getBooleanValue("flag", context));
        assertTrue(AppConstant.getPref("flag", context));
        AppConstant.putBooleanValue("flag", true, context);
        assertTrue(AppConstant.getBooleanValue("flag", context));
        AppConstant.putPref("flag", false, context);
        assertFalse(AppConstant.getPref("flag", context));

        // An unset text key reads back as AppConstant.YENI, and removeKeyPref brings that default
        // back.
        assertEquals(AppConstant.YENI, AppConstant.getPrefText("text", context));
        AppConstant.putPrefText("text", "Track 7", context);
        assertEquals("Track 7", AppConstant.getPrefText("text", context));
        AppConstant.removeKeyPref("text", context);
        assertEquals(AppConstant.YENI, AppConstant.getPrefText("text", context));

        // An unset int key reads 0.
        assertEquals(0, AppConstant.getIntPref("size", context));
        AppConstant.putIntPref("size", AppConstant.TV_DEFAULT_FONT_SIZE, context);
        assertEquals(AppConstant.TV_DEFAULT_FONT_SIZE, AppConstant.getIntPref("size", context));

        assertEquals(0xFFFF8C00, AppConstant.getColor(R.color.ColorReplay, context));
    }
}
