/*
 * Adds to Preconditions only a static block, run once when the class loads, that fills a
 * three-entry SparseIntArray held in a local variable.
 */
package com.beltalia.michael.weather;

import android.util.SparseIntArray;

import unnamed.Preconditions;

public class DataBinderMapperImpl extends Preconditions {
    static {
        // Layout resources mapped to their binding ids
        SparseIntArray sparseIntArray = new SparseIntArray(3);
        sparseIntArray.put(R.layout.base_place_section, 1);
        sparseIntArray.put(R.layout.item_place, 2);
        sparseIntArray.put(R.layout.page_welcome_location, 3);
    }
}
