package com.beltalia.michael.weather

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun appAndLibraryResourcesResolveThroughTheAppR() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Weather", context.getString(R.string.app_name))
        // a library resource read through the app's R comes from the merged table
        assertTrue(context.resources.getDimension(R.dimen.design_bottom_sheet_peek_height_min) > 0f)
    }
}
