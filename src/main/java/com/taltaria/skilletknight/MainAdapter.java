/*
 * Shows each string of the given list as one plain text row, using the platform's built-in
 * single-line row layout.
 */
package com.taltaria.skilletknight;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class MainAdapter extends ArrayAdapter<String> {

    public MainAdapter(Context context, List<String> titles) {
        //one row per track title
        super(context, android.R.layout.simple_list_item_1, titles);
    }
}
