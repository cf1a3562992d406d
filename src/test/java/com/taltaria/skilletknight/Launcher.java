/*
 * Renders the player screen once under Robolectric and prints its title, every list row and each
 * repeat check box as a marked or blank box with its label.
 */
package com.taltaria.skilletknight;

import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The start: builds PlayerActivity as the host does and prints what the screen shows.
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        // setup() runs create, start and resume, so the list and check boxes already show their
        // saved state.
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        System.out.println("Title: " + activity.getTitle());
        ListView list = activity.findViewById(R.id.listViewMain);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println("  " + list.getItemAtPosition(i));
        }
        CheckBox replay = activity.findViewById(R.id.checkBoxReplay);
        CheckBox autoplayNext = activity.findViewById(R.id.checkBoxAutoplayNext);
        // A checked box prints as [x] and an unchecked one as [ ], followed by its label.
        System.out.println("[" + (replay.isChecked() ? "x" : " ") + "] " + replay.getText());
        System.out.println("[" + (autoplayNext.isChecked() ? "x" : " ") + "] " + autoplayNext.getText());
    }
}
