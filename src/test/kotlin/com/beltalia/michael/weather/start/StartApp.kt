package com.beltalia.michael.weather.start

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.datastore.preferences.core.edit
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.room.util.performBlocking
import androidx.work.Configuration
import androidx.work.WorkManager
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.services.testWorkManager
import com.beltalia.michael.weather.uiCompose.MainActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import unnamed.ClockPreferences
import unnamed.CurrentWeather
import unnamed.OneCallRepository
import unnamed.Place
import unnamed.WeatherDataSource
import unnamed.WeatherProvider
import unnamed.dataStore

/**
 * Starts the launcher activity as the launcher would, with a MAIN/LAUNCHER intent. The app's
 * Firebase project comes from the build's google-services setup, which this host has not: a local
 * placeholder project stands for it.
 */
fun launch(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): ActivityController<MainActivity> {
    val app = RuntimeEnvironment.getApplication()
    if (FirebaseApp.getApps(app).isEmpty()) {
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("local").setProjectId("local").build())
    }
    // Android runs the manifest's content providers before the first activity: androidx.startup's
    // provider starts WorkManager with the default configuration (unless a test has set up its own).
    if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
    intent.setClassName(app, MainActivity::class.java.name)
    val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    shadowOf(Looper.getMainLooper()).idle()
    return controller
}

/**
 * Fresh stores for a start: no database or DataStore instance left from an earlier test, the
 * default night mode and a test WorkManager.
 */
fun freshStores(context: Context) {
    AppDatabase.INSTANCE = null
    // A coroutine the previous test left running can open that test's store file again after the
    // stores are reset; its first store was never closed, so DataStore would count the file twice.
    val storage = Class.forName("androidx.datastore.core.FileStorage")
    fun static(name: String) = storage.getDeclaredField(name).apply { isAccessible = true }.get(null)
    synchronized(static("activeFilesLock")) { (static("activeFiles") as MutableSet<*>).clear() }
    for ((facade, field) in listOf("unnamed.ClockPreferencesKt" to "dataStore\$delegate", "unnamed.NotifierKt" to "configurationsStore\$delegate")) {
        val delegate = Class.forName(facade).getDeclaredField(field).apply { isAccessible = true }.get(null)
        delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, null)
    }
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    // AndroidX keeps the view model factory of the first application in a static; each test has
    // its own application, whose stores and billing state the screens must read.
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    testWorkManager(context)
}

/**
 * Stops the work the start scheduled: a worker still fetching when its test ends would finish into
 * a later test, whose main looper would run its completion against a closed WorkManager database.
 */
fun stopWork(context: Context) {
    WorkManager.getInstance(context).cancelAllWork()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Stores Graz as the selected place with its current weather (21.4 °, clear sky); returns its id. */
fun storeGraz(context: Context): Int {
    val db = AppDatabase.getInstance(context)
    val places = db.getPlaceDao()
    val id = performBlocking(places.database, false, true) {
        places.insertAdapter.insertAndReturnId(it, Place(name = "Graz", addressTitle = "Graz, Austria", longitude = 15.44, latitude = 47.07, isSelected = true))
    }.toInt()
    val current = db.getCurrentWeatherDao()
    performBlocking(current.database, false, true) {
        current.insertAdapter.insert(it, CurrentWeather(internalPlaceId = id, mainTemperature = 21.4, weatherDescription = "clear sky", mainHumidity = 64.0))
    }
    return id
}

/** Berlin, stored as the selected place (its id set). */
fun storeBerlin(context: Context): Place {
    val dao = AppDatabase.getInstance(context).getPlaceDao()
    val place = Place(name = "Berlin", addressTitle = "Berlin", countryCode = "DE", longitude = 13.41, latitude = 52.52, isSelected = true)
    place.id = performBlocking(dao.database, false, true) { dao.insertAdapter.insertAndReturnId(it, place) }.toInt()
    return place
}

/** Gives the stand-in server's [data] Berlin's forecast, its days moved to today in Berlin, the current temperature as given. */
fun serveBerlinToday(data: Path, temperature: String = "21.4") {
    val today = LocalDate.now(ZoneId.of("Europe/Berlin"))
    var text = String(Files.readAllBytes(Paths.get(Place::class.java.getResource("/weather/berlin.place")!!.toURI())))
    for (day in 3 downTo 1) text = text.replace("2025-06-0$day", today.plusDays(day - 1L).toString())
    Files.write(data.resolve("berlin.place"), text.replace("temperature_2m = 21.4", "temperature_2m = $temperature").toByteArray())
}

/** Berlin, selected, with its forecast refreshed as OpenWeatherMap's One Call from the stand-in server's [data]. */
fun refreshBerlin(context: Context, data: Path) {
    Files.copy(Paths.get(Place::class.java.getResource("/weather/berlin.place")!!.toURI()), data.resolve("berlin.place"))
    System.setProperty("weather.api.key.openweathermap", "test-key")
    val place = storeBerlin(context)
    runBlocking {
        context.dataStore.edit { it[ClockPreferences.weatherProviderKey] = "OPEN_WEATHER_MAP" }
        OneCallRepository(context, 3).updateOneCall(WeatherDataSource(WeatherProvider.OPEN_WEATHER_MAP, place))
    }
}

/** The texts of the visible text views and Compose texts under [view], in layout order. */
fun shownTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() })
    view is ViewRootForTest -> semanticsNodes(view.semanticsOwner.unmergedRootSemanticsNode)
        .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Lets the main looper run, frame by frame, until [shown] holds for the texts on screen (the
 * database is read off the main thread), and gives those texts.
 */
fun MainActivity.awaitTexts(shown: (List<String>) -> Boolean): List<String> {
    for (i in 1..300) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        if (shown(shownTexts(window.decorView))) break
        Thread.sleep(10)
    }
    return shownTexts(window.decorView)
}

fun semanticsNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { semanticsNodes(it) }

/** Clicks the Compose control under [view] that shows [label] (the [occurrence]th of those). */
fun clickOn(view: View, label: String, occurrence: Int = 0) {
    fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
    val node = roots(view).flatMap { semanticsNodes(it.semanticsOwner.rootSemanticsNode) }.filter {
        SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text -> text.text == label }
    }[occurrence]
    node.config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * The start command (README): runs the app under Robolectric from the launcher, lets it settle,
 * prints the texts on screen and saves the window as target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val activity = launch().get()
        val root = activity.window.decorView
        println("Texts on screen:")
        shownTexts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window saved to ${file.absolutePath}")
    }
}
