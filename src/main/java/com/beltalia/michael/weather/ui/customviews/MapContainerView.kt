package com.beltalia.michael.weather.ui.customviews

import B8.DeviceUtils
import B8.PendingCallback

import D8.ProgressState

import E7.StepTileProvider

import P8.StepInfo

import Ta.m

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleCoroutineScope

import com.beltalia.michael.weather.R
import com.google.android.gms.internal.measurement.J1_2
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import k.MapViewHolder

import kotlin.UninitializedPropertyAccessException

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.Place

import p5.c_2

import q3.MapProjection

import q5.E

import r5.a_2
import r5.b_2
import r5.d_2
import r5.e_2

import v8.ThemeChecker

/**
 * Custom FrameLayout that contains a [MapView] displaying map tile overlays.
 *
 * Features:
 * - Animates frames over a playback timeline using tile overlays.
 * - Handles autoplay via coroutine job.
 * - Allows marker overlays and map camera manipulation.
 * - Reacts to time changes via callbacks.
 */
class MapContainerView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs), c_2 {

    // Reference to the underlying GoogleMap instance once loaded.
    private var googleMap: J1_2? = null

    // Tile overlays for each animation step, keyed by step index.
    private val markerCache = mutableMapOf<Int, d_2?>()
    private var currentMarker: d_2? = null
    private var nextMarker: d_2? = null
    private var previousMarker: d_2? = null

    // List of metadata for each animation step, handed in by the host screen.
    var stepInformationList = listOf<StepInfo>()
    /**
     * Throws instead of returning an empty list, so every step lookup below fails fast until step
     * information has been set.
     */
    private val stepInformation: List<StepInfo>
        get() = stepInformationList.ifEmpty { null }
            ?: throw UninitializedPropertyAccessException("List of step information must be initialized")
    /**
     * Wraps past the end: with 5 steps and index 4, this is step 0.
     */
    private val nextStep: StepInfo
        get() = stepInformation.getOrNull(currentStepIndex + 1) ?: stepInformation.first()
    /**
     * getOrNull(-1) is null, so at index 0 this wraps to the last step.
     */
    private val previousStep: StepInfo
        get() = stepInformation.getOrNull(currentStepIndex - 1) ?: stepInformation.last()

    // Visible map bounds and zoom level.
    private var boundsTop = 0
    private var boundsLeft = 0
    private var boundsRight = 0
    private var boundsBottom = 0
    private var zoom = 0
    private var boundsValid = true

    /**
     * Until this runs, every googleMap?. call in this class is skipped.
     */
    override fun a(googleMap: J1_2) {
        this.googleMap = googleMap
    }

    /**
     * Reads the visible bounds and zoom of the map and refreshes the overlays of all steps.
     */
    fun onCameraIdle() {
        googleMap?.let { map ->
            val latLngBounds: LatLngBounds = map.q().i().F
            val northeast: LatLng = latLngBounds.C
            val southwest: LatLng = latLngBounds.B
            // toInt truncates toward zero, so 7.9 becomes 7.
            zoom = map.m().C.toInt()
            boundsLeft = MapProjection.longitudeToX(map, southwest.C, zoom)
            boundsRight = MapProjection.longitudeToX(map, northeast.C, zoom)
            // Top comes from the northeast corner and bottom from the southwest one.
            boundsTop = MapProjection.latitudeToY(map, northeast.B, zoom)
            boundsBottom = MapProjection.latitudeToY(map, southwest.B, zoom)
            boundsValid = true
        }
        // Reports false first, so listeners see loading restart on every camera idle.
        tilesLoadingCompletedCallback?.invoke(false)
        // Read before the coroutine starts, so an empty step list throws here rather than inside
        // the launched job, and the completion check uses the count at idle time.
        val stepCount = stepInformation.size
        // The empty handler swallows failures from createMarkers; the completion callback then
        // never gets true for this idle.
        lifecycleScope?.launch(CoroutineExceptionHandler { _, _ -> }) {
            createMarkers()
            // True only once the cache holds at least one entry per step.
            tilesLoadingCompletedCallback?.invoke(markerCache.size >= stepCount)
        }
        tilesLoading = false
    }

    // The host screen's scope, in which onCameraIdle creates the overlays.
    var lifecycleScope: LifecycleCoroutineScope? = null

    private var autoplayJob: Job? = null

    /**
     * Applies dynamic padding to the map view based on screen config and device type.
     */
    fun applyMapPadding(topOffset: Int) {
        val basePadding =
            resources.getDimensionPixelSize(R.dimen.padding_fragment_horizontal)
        val insetAdjustment = resources.getDimensionPixelSize(R.dimen.padding_fragment_vertical)
        // At density 2.0 this is 128 px, and elevation 24 px; top is the vertical padding plus 152
        // px plus topOffset.
        val toolbarHeight = (64 * Resources.getSystem().displayMetrics.density).toInt()
        val elevation = (12 * Resources.getSystem().displayMetrics.density).toInt()
        val top = insetAdjustment + toolbarHeight + elevation + topOffset
        // Six dp less than the horizontal padding, 12 px at density 2.0.
        val side = basePadding - (6 * Resources.getSystem().displayMetrics.density).toInt()

        val configuration = context.resources.configuration
        val smallestWidthDp = configuration.smallestScreenWidthDp
        // Both the smallest width of 600 dp and DeviceUtils must agree before the tablet padding
        // is used.
        val isTablet = smallestWidthDp >= 600 && DeviceUtils.isLargeScreen(context)

        if (isTablet) {
            // Tablets get no top padding and only the vertical padding at the bottom; phones get
            // the same value top and bottom.
            googleMap?.y(side, 0, side, insetAdjustment)
        } else {
            googleMap?.y(side, top, side, top)
        }
    }

    /**
     * Computes index of the previously displayed animation frame.
     */
    fun getPreviousIndex(): Int {
        // With 5 steps, index 0 gives 4.
        return if (currentStepIndex == 0) {
            stepInformation.lastIndex
        } else {
            currentStepIndex - 1
        }
    }

    /**
     * Returns the [StepInfo] object at a given index or the first step.
     */
    fun getStepAt(index: Int): StepInfo {
        return stepInformation.getOrNull(index)
            ?: stepInformation.first()
    }

    /**
     * Flag for the autoplay animation.
     * When set to false, the running autoplay job is cancelled.
     */
    var autoplayActive: Boolean = false
        set(value) {
            field = value

            if (!value) {
                autoplayJob?.cancel()
            }
        }

    /**
     * Used to provide map style changes.
     * @param mapStyleOptions the new map style.
     */
    fun setMapsStyles(mapStyleOptions: a_2) {
        googleMap?.x(mapStyleOptions)
    }

    /**
     * Removes current overlays and prepares map for fresh rendering.
     */
    fun resetMarkers() {
        // Clear the currently rendered overlays from the map.
        currentMarker?.remove()
        nextMarker?.remove()
        markerCache.values.removeAll { it != null && (it === currentMarker || it === nextMarker) }

        val cachedMarker = markerCache[currentStepIndex]
        if (cachedMarker != null) {
            cachedMarker.a(0.0f)
            currentMarker = cachedMarker
        } else {
            // This overlay is not stored in markerCache.
            currentMarker = googleMap?.let { map ->
                val stepOption = e_2()
                stepOption.e(StepTileProvider(8, this, getStepAt(currentStepIndex)))
                map.f(stepOption)
            }
        }

        updateAdjacentMarkers()
    }

    /**
     * Updates which step is visible based on provided index and notifies the timestamp callback.
     */
    fun setCurrentIndex(index: Int) {
        // The index is not range-checked; an unknown index leaves currentMarker null and getStepAt
        // falls back to the first step.
        currentStepIndex = index

        currentMarker?.a(1.0f)
        currentMarker = markerCache[currentStepIndex]
        currentMarker?.a(0.0f)

        timestampChangedCallback?.invoke(getStepAt(currentStepIndex).timestamp)

        updateAdjacentMarkers()
    }

    /**
     * Moves the map camera to a given place.
     */
    fun moveCameraTo(place: Place) {
        val position = LatLng(place.latitude, place.longitude)
        val zoom = 7.5f
        val target = CameraPosition(position, zoom, 0f, 0f)
        googleMap?.i(m.y(target))
    }

    /**
     * Creates hidden overlays for all animation steps and shows the current one.
     */
    fun createMarkers() {
        stepInformation.forEachIndexed { index, item ->
            val marker = markerCache[index]
            if (marker != null) {
                marker.a(1.0f)
            } else {
                val stepOption = e_2()
                stepOption.e(StepTileProvider(8, this, item))
                stepOption.F = 1.0f
                markerCache[index] = googleMap?.f(stepOption)
            }
        }
        // Runs after the loop so the current step's overlay is handled last and overrides the 1.0f
        // set above.
        setCurrentIndex(currentStepIndex)
    }

    fun updateAdjacentMarkers() {
        // Create or reactivate the overlay of the next step
        val nextIndex =
            if (currentStepIndex == stepInformation.lastIndex) 0 else currentStepIndex + 1
        val cachedNext = markerCache[nextIndex]
        if (cachedNext != null) {
            cachedNext.a(1.0f)
            nextMarker = cachedNext
        } else {
            val stepOption = e_2()
            stepOption.e(StepTileProvider(8, this, nextStep))
            stepOption.F = 1.0f
            nextMarker = googleMap?.f(stepOption)
            markerCache[nextIndex] = nextMarker
        }

        // Create or reactivate the overlay of the previous step
        val previousIndex = getPreviousIndex()
        val cachedPrevious = markerCache[previousIndex]
        if (cachedPrevious != null) {
            cachedPrevious.a(1.0f)
            previousMarker = cachedPrevious
        } else {
            val stepOption = e_2()
            stepOption.e(StepTileProvider(8, this, previousStep))
            stepOption.F = 1.0f
            previousMarker = googleMap?.f(stepOption)
            markerCache[previousIndex] = previousMarker
        }
    }

    /**
     * Moves the camera to the place and adds a pin marker at its location.
     */
    fun addPlaceMarker(place: Place) {
        val placeLatLng = LatLng(place.latitude, place.longitude)
        val zoom = 7.5f
        val target = CameraPosition(placeLatLng, zoom, 0f, 0f)
        googleMap?.i(m.y(target))

        val context = context
        val isDarkMode =
            (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES
        // At density 3.0 the pin is a 144 px square.
        val size = (48 * Resources.getSystem().displayMetrics.density).toInt()
        val drawable: Drawable? = context.getDrawable(R.drawable.icon_place_pin)
        drawable?.setBounds(0, 0, size, size)
        val isDarkThemeEnabled = ThemeChecker(context).isDarkThemeEnabled()
        // Tinting needs both system night mode and the app's dark theme setting.
        if (isDarkMode && isDarkThemeEnabled) {
            val tint = M5.e_2.p(context, R.attr.colorSurface, 0)
            drawable?.setTint(tint)
        }
        // Throws NullPointerException when the drawable cannot be loaded.
        val bitmap: Bitmap = drawable?.E(size, size)!!
        val icon = com.bumptech.glide.e_2.u(bitmap)

        val markerOptions = b_2().apply {
            B = placeLatLng
            C = place.name
            E = icon
        }
        googleMap?.e(markerOptions)
    }

    private val mapViewHolder: MapViewHolder

    init {
        // Inflate and attach custom layout and view
        val view = LayoutInflater.from(context).inflate(
            R.layout.map_container_view, this, false
        )
        addView(view)

        mapViewHolder = MapViewHolder.bind(view)
        // Property initializers declared below this block run after it, so currentStepIndex, the
        // callbacks and progressState are not yet set while these calls run.
        mapView.b(null)
        mapView.a(this)
    }

    val mapView: MapView
        get() = mapViewHolder.mapView

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    private var currentStepIndex = DEFAULT_INDEX

    private var tilesLoading = false

    private var enabled = true

    private val pendingCallback = PendingCallback(this, 9)

    var timestampChangedCallback: ((timestamp: Long) -> Unit)? = null

    var tilesLoadingCompletedCallback: ((Boolean) -> Unit)? = null

    private val progressState = ProgressState(0, false)

    /**
     * Resets the map to its initial state.
     *
     * Clears the cached overlays, resets the playback index and notifies the timestamp callback.
     */
    fun reset() {
        // Clearing the cache before resetMarkers makes it build a fresh overlay for step 0 instead
        // of reusing a cached one.
        currentStepIndex = DEFAULT_INDEX
        progressState.reset()
        markerCache.values.forEach { it?.remove() }
        markerCache.clear()
        resetMarkers()
        timestampChangedCallback?.invoke(getStepAt(currentStepIndex).timestamp)
    }

    /**
     * Displays the next frame and updates the adjacent overlays.
     */
    fun showNextStep() {
        currentStepIndex =
            if (currentStepIndex == stepInformation.lastIndex) 0 else currentStepIndex + 1

        // Show the next overlay and hide the current one.
        nextMarker?.a(0.0f)
        currentMarker?.a(1.0f)

        // The next overlay becomes the current one.
        currentMarker = nextMarker
        currentMarker?.a(0.0f)

        // Create or reactivate the overlays of the adjacent steps.
        updateAdjacentMarkers()

        timestampChangedCallback?.invoke(getStepAt(currentStepIndex).timestamp)
    }

    /**
     * Automatically proceeds through animation frames on a timed interval.
     */
    fun startAutoplay(scope: LifecycleCoroutineScope) {
        // Must be set before launching, or the loop exits at once; setting it false later cancels
        // the job.
        autoplayJob?.cancel()
        autoplayActive = true
        autoplayJob = scope.launch(CoroutineExceptionHandler { _, _ -> autoplayActive = false }) {
            while (autoplayActive) {
                // Delay comes first, so the first step change happens one second after start.
                delay(1000L)
                showNextStep()
            }
        }
    }
}
