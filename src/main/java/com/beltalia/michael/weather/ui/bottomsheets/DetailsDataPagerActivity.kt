package com.beltalia.michael.weather.ui.bottomsheets

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.AppDatabase
import unnamed.BlockingRunner
import unnamed.HourlyForecast
import unnamed.HourlyForecastQuery
import unnamed.Place

/**
 * All details of a place's stored hours, an hour a page (the hour sheet's content), opened on the
 * hour of the extras "hour_id" and "place" that the hour sheet's "all details" button hands on.
 */
class DetailsDataPagerActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_Weather)
        super.onCreate(savedInstanceState)
        val place = intent.getSerializableExtra("place", Place::class.java)!!
        val hourId = (intent.getSerializableExtra("hour_id") as Number?)?.toLong()
        val hours = (BlockingRunner.performBlocking(AppDatabase.getInstance(this), true, false,
            HourlyForecastQuery(place.id, 0L, Long.MAX_VALUE)) as List<*>).filterIsInstance<HourlyForecast>().sortedBy { it.timestamp }
        val pager = ViewPager2(this).apply { id = R.id.details_data_pager }
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = hours.size

            // the hour sheet shown in place: a dialog fragment added to a container shows no dialog
            override fun createFragment(position: Int): Fragment = HourDetailsBottomSheet().apply {
                arguments = Bundle().apply { putLong("hour_id", hours[position].id!!.toLong()); putSerializable("place", place) }
            }
        }
        setContentView(pager)
        pager.setCurrentItem(hours.indexOfFirst { it.id?.toLong() == hourId }.coerceAtLeast(0), false)
    }
}
