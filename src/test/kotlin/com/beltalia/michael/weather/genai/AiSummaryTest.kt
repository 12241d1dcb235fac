/*
 * Drives the home screen's generated day summary and weekly article end to end under Robolectric.
 * Each test starts a local weather server over a temp directory, stores Berlin as a place, sets
 * remote config values, fetches the forecast through OneCallRepository and launches MainActivity.
 * Results are checked twice: in the texts the activity shows, and in the forecast_summary table,
 * which is read with raw SQL on the Room connection. waitFor pumps the main looper so generation,
 * config activation and frames can finish. It returns silently when it runs out of rounds, so
 * every check is an assertion made after it.
 */
package com.beltalia.michael.weather.genai

import android.os.Looper
import androidx.room.util.performBlocking
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.services.closeDatabases
import com.beltalia.michael.weather.start.freshStores
import com.beltalia.michael.weather.start.launch
import com.beltalia.michael.weather.start.shownTexts
import com.beltalia.michael.weather.start.serveBerlinToday
import com.beltalia.michael.weather.start.stopWork
import com.beltalia.michael.weather.start.storeBerlin
import com.beltalia.michael.weather.uiCompose.MainActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.EntryPoints
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ClockPreferences
import unnamed.ForecastSummary
import unnamed.OneCallRepository
import unnamed.Place
import unnamed.PremiumEntryPoint
import unnamed.PremiumPlan
import unnamed.RemoteConfigManager
import unnamed.SummaryType
import unnamed.WeatherDataSource
import unnamed.WeatherProvider

/**
 * The AI day summary and weekly article from home's start (HomeAiSummaries, WeatherAiTaskHolder,
 * GeminiRepository) on the Firebase AI stand-in (stubs/src/com/google/firebase/ai), the forecast
 * fetched from the stand-in server fed with src/test/resources/weather/berlin.place moved to today.
 */
@RunWith(RobolectricTestRunner::class)
class AiSummaryTest {
    /**
     * The Robolectric application, shared by the database, Firebase and the place setup.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A fresh temp directory for each test. The server reads place data from it, and
     * serveBerlinToday writes Berlin into it, so the server has no Berlin data until fetchBerlin
     * runs.
     */
    private val data: Path = Files.createTempDirectory("places")
    /**
     * One server per test instance, stopped in stop(). The app reaches it only through the system
     * property set in start().
     */
    private val server = WeatherApiServer.start(data, 0)
    /**
     * Set in start() from the stored Berlin row. It keys the fetch and every forecast_summary
     * query.
     */
    private var placeId = 0
    /**
     * A getter, so the DAO is looked up again on each access rather than once at construction.
     */
    private val summaries get() = AppDatabase.getInstance(context).getForecastSummaryDao()

    /**
     * The order matters: stores are cleared before Berlin is stored again.
     */
    @Before
    fun start() {
        freshStores(context)
        // Firebase rejects a second initialisation of the default app, so it is only initialised
        // when none exists.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("local").setProjectId("local").build())
        }
        // This must be set before fetchBerlin or launch, both of which reach the server through
        // it.
        System.setProperty("weather.api.base_url", server.baseUrl())
        // Dropped so that nothing cached by an earlier test outlives freshStores.
        ClockPreferences.cachedProvider = null
        placeId = storeBerlin(context).id
    }

    @After
    fun stop() {
        // Work is stopped first, so pending background jobs do not run against a stopped server or
        // closed databases.
        stopWork(context)
        server.stop()
        closeDatabases()
    }

    /** Gives the server Berlin's data with its days moved to today, and stores the forecast as a refresh does. */
    private fun fetchBerlin() {
        serveBerlinToday(data)
        // Blocks until the forecast is stored, so launch and the assertions see it.
        runBlocking {
            OneCallRepository(context, 3).updateOneCall(WeatherDataSource(WeatherProvider.OPEN_METEO,
                Place(id = placeId, name = "Berlin", addressTitle = "Berlin", longitude = 13.41, latitude = 52.52)))
        }
    }

    /** The app's remote config (its defaults, offline), with [values] set over them as a fetch would. */
    private fun remoteConfig(vararg values: Pair<String, Any>) {
        // Reuses the manager if one exists, otherwise creates one. The wait then lets the app's
        // offline defaults load, which read weather_intelligence_enabled as true, before the
        // overlay below.
        val manager = RemoteConfigManager.instance ?: RemoteConfigManager()
        waitFor { manager.remoteConfig.getBoolean("weather_intelligence_enabled") }
        // The three switches are forced on, then [values] are added. Adding pairs to a map
        // replaces existing keys, so a caller can override a switch. The failure test adds two
        // keys, giving five in all.
        val defaults = listOf("weather_intelligence_enabled", "generated_day_summary_enabled",
            "generated_week_forecast_news_article_enabled").associateWith { true } + values
        val stored = FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults)
        // The task completes through the main looper, so waitFor's pumping is what lets it finish.
        waitFor { stored.isComplete }
    }

    /**
     * Polls [done] for up to [times] rounds. Each round advances the main looper's clock by 20 ms
     * and sleeps 20 ms of real time so background threads can post. The default of 1500 rounds
     * allows about 30 s. With times = 50, about 1 s, it serves as a short grace period in which an
     * unwanted write can show up.
     */
    private fun waitFor(times: Int = 1500, done: () -> Boolean) {
        for (i in 1..times) {
            // frames are due a little later: the clock moves on
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Read-only, outside a transaction. Returns this place's rows of [type] in table order, and
     * keeps a null summary as null, which is how a failed generation is stored.
     */
    private fun stored(type: SummaryType): List<ForecastSummary> = performBlocking(summaries.database, true, false) { connection ->
        connection.prepare("SELECT id, creation_date, summary FROM forecast_summary WHERE place_id = ? AND forecast_type = ?").use {
            it.bindLong(1, placeId.toLong())
            it.bindText(2, type.name)
            // generateSequence with no seed stops at the first null, that is, when step() finds no
            // more rows. toList runs inside use, before the statement closes.
            generateSequence { if (it.step()) ForecastSummary(id = it.getLong(0).toInt(), creationDate = it.getLong(1),
                summary = if (it.isNull(2)) null else it.getText(2)) else null }.toList()
        }
    }

    /**
     * A write in a transaction. creationDate is backdated, for example minutesAgo = 100 gives now
     * − 6,000,000 ms.
     */
    private fun storeArticle(text: String, minutesAgo: Long) = performBlocking(summaries.database, false, true) {
        summaries.insertAdapter.insert(it, ForecastSummary(creationDate = System.currentTimeMillis() - minutesAgo * 60_000,
            placeId = placeId, language = "en", forecastType = SummaryType.WEEK_FORECAST_NEWS_ARTICLE.name, summary = text))
    }

    /**
     * Reads the texts again after waiting, so the list returned is the current one even if waitFor
     * timed out.
     */
    private fun MainActivity.awaitTexts(shown: (List<String>) -> Boolean): List<String> {
        waitFor { shown(shownTexts(window.decorView)) }
        return shownTexts(window.decorView)
    }

    @Test
    fun homeShowsTheDaySummaryGeneratedFromTheFetchedForecastAndStoresIt() {
        // Config is set before the fetch and the launch, so the switches are on when home reads
        // them.
        remoteConfig()
        fetchBerlin()
        val activity = launch().get()

        // The stand-in answers with the values of the prompt's data: today's high and low (22 / 10 °C).
        val texts = activity.awaitTexts { "Overview" in it }
        // The summary is the text shown right after the Overview heading.
        val summary = texts[texts.indexOf("Overview") + 1]
        assertTrue(summary, summary.contains("temperatureMax: 22°.") && summary.contains("temperatureMin: 10°."))
        // There is exactly one DAY_DETAILS row, and it holds the text shown.
        assertEquals(listOf(summary), stored(SummaryType.DAY_DETAILS).map { it.summary })
    }

    @Test
    fun theWeeklyArticleIsAskedForOnAPaidPlanOnly() {
        remoteConfig()
        fetchBerlin()
        launch().get().awaitTexts { "Overview" in it }
        // A one-second grace period for an article that must not be written on the free plan.
        waitFor(50) { stored(SummaryType.WEEK_FORECAST_NEWS_ARTICLE).isNotEmpty() }
        assertEquals(emptyList<ForecastSummary>(), stored(SummaryType.WEEK_FORECAST_NEWS_ARTICLE))

        // Switches to the paid plan within the same test, before the second launch.
        EntryPoints.get(context, PremiumEntryPoint::class.java).getState().planFlow.value = PremiumPlan
        val activity = launch().get()
        // the article, asked for as JSON: its title is the prompt's first line, its text the week's values
        val title = "Summarize the following weather forecast data for Berlin in the style of a fancy news website article."
        val texts = activity.awaitTexts { title in it }
        val article = texts[texts.indexOf(title) + 1]
        // Two different highs, 22° and 23°, show that the article covers more than one day.
        assertTrue(article, article.contains("temperatureMax: 22°.") && article.contains("temperatureMax: 23°."))
        assertEquals(1, stored(SummaryType.WEEK_FORECAST_NEWS_ARTICLE).size)
    }

    @Test
    fun anArticleYoungerThanTwoHoursIsKeptAndAnOlderOneIsAskedForAgainWithTheNextForecast() {
        EntryPoints.get(context, PremiumEntryPoint::class.java).getState().planFlow.value = PremiumPlan
        remoteConfig()
        // Stored 100 minutes ago, within the 120-minute limit, so it must be kept.
        storeArticle("""{"title":"Sunny week","article":"Warm days ahead."}""", 100)
        fetchBerlin()
        val activity = launch().get()
        activity.awaitTexts { "Overview" in it && "Sunny week" in it }
        // A grace period for an unwanted second article.
        waitFor(50) { stored(SummaryType.WEEK_FORECAST_NEWS_ARTICLE).size > 1 }
        assertEquals(listOf("""{"title":"Sunny week","article":"Warm days ahead."}"""), stored(SummaryType.WEEK_FORECAST_NEWS_ARTICLE).map { it.summary })

        // past 120 minutes, the next forecast drops it and a new one is asked for
        performBlocking(summaries.database, false, true) {
            // Backdates every article row to 121 minutes ago, one minute past the limit.
            it.prepare("UPDATE forecast_summary SET creation_date = ? WHERE forecast_type = ?").use { statement ->
                statement.bindLong(1, System.currentTimeMillis() - 121 * 60_000)
                statement.bindText(2, SummaryType.WEEK_FORECAST_NEWS_ARTICLE.name)
                statement.step()
            }
        }
        fetchBerlin()
        // Waits until the old title is gone and the new article, whose title starts with the
        // prompt, is shown.
        activity.awaitTexts { "Sunny week" !in it && it.any { text -> text.startsWith("Summarize the following") } }
        val articles = stored(SummaryType.WEEK_FORECAST_NEWS_ARTICLE)
        // Still one row: the old article was replaced, not added to.
        assertEquals(1, articles.size)
        assertTrue(articles[0].summary!!.contains("temperatureMax: 22°."))
    }

    @Test
    fun aFailedGenerationLeavesHomeWithoutTheSummaryAndIsNotAskedAgainForThatForecast() {
        // The remote model is switched on without a name: the model asked for does not exist.
        remoteConfig("use_remote_gemini_model" to true, "gemini_model" to "")
        fetchBerlin()
        val activity = launch().get()

        // Even a failed generation writes a row, with a null summary.
        waitFor { stored(SummaryType.DAY_DETAILS).isNotEmpty() }
        assertNull(stored(SummaryType.DAY_DETAILS).single().summary)
        // Day length shows once the forecast is on screen, so by then home has settled without the
        // summary.
        val texts = activity.awaitTexts { "Day length" in it }
        assertTrue(texts.toString(), "Berlin" in texts && "21°" in texts)
        assertFalse(texts.toString(), "Overview" in texts)
    }
}
