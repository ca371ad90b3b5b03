/*
 * Robolectric tests for shared helpers: network monitoring, logging and launch timing, run-once
 * wrappers, lifecycle-bound flow collection, display and context extensions, and feed and value
 * conversions. Each test drives a helper through Robolectric shadows such as connectivity
 * callbacks, the log, the main looper, accessibility and started activities, then checks the
 * observable result. The fr-hdpi qualifier sets the French locale that the locale check expects
 * and the 1.5 density that the dp and sp conversions use.
 */
package com.zendevia.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.zendevia.common.cta.CallToAction
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.common.util.millisToSeconds
import com.zendevia.common.util.millisToSecondsWithPrecision
import com.zendevia.common.util.millisToTimePassedString
import com.zendevia.common.video.Badge
import com.zendevia.livestream
import com.zendevia.video
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fr-hdpi")
class HelpersTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun networkMonitorFollowsTheDefaultNetwork() {
        // The monitor starts out unavailable and then follows onAvailable and onLost on its
        // callback, seen through both isNetworkAvailable and the state flow.
        val monitor = NetworkMonitor(context)
        assertFalse(monitor.isNetworkAvailable())
        // single() also asserts that the monitor registered exactly one callback.
        val callbacks = shadowOf(context.getSystemService(ConnectivityManager::class.java)).networkCallbacks
        val network = ShadowNetwork.newInstance(1)
        callbacks.single().onAvailable(network)
        assertTrue(monitor.isNetworkAvailable())
        callbacks.single().onLost(network)
        assertFalse(monitor.networkAvailableStateFlow.value)
    }

    @Test
    fun loggersWriteToTheLog() {
        // With debug off, even an error is not logged. With debug on, FW-SDK messages carry a
        // [Class.method] prefix naming the caller, and w can log under a custom tag.
        FWLogger.setDebug(false)
        FWLogger.e("hidden")
        assertTrue(ShadowLog.getLogsForTag("FW-SDK").isEmpty())
        FWLogger.setDebug(true)
        FWLogger.i("shown")
        FWLogger.w("warned", "custom")
        FWLogger.setDebug(false)
        assertEquals("[HelpersTest.loggersWriteToTheLog] shown", ShadowLog.getLogsForTag("FW-SDK").single().msg)
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("custom").single().type)

        // onPlayerShown before startTracking logs nothing. After startTracking, the tracker stays
        // active until the player view is created, and the final onPlayerShown ends the log with
        // the completion line.
        PlayerLaunchTimingTracker.onPlayerShown()
        assertTrue(ShadowLog.getLogsForTag("PlayerTiming").isEmpty())
        PlayerLaunchTimingTracker.startTracking()
        assertTrue(PlayerLaunchTimingTracker.isActive())
        PlayerLaunchTimingTracker.onFeedResultSuccess()
        PlayerLaunchTimingTracker.onVideoPlayerViewCreated()
        assertFalse(PlayerLaunchTimingTracker.isActive())
        PlayerLaunchTimingTracker.onPlayerShown()
        val logs = ShadowLog.getLogsForTag("PlayerTiming").map { it.msg }
        assertTrue(logs.any { it.startsWith(">>> Time from startPlayer to FeedResult.Success: ") })
        assertEquals("=== Player Launch Timing Completed ===", logs.last())
    }

    @Test
    fun executeOnceRunsTheFirstCallOncePerFunction() {
        // The first call returns the first lambda's result and every later call returns the
        // second's. A new wrapper starts over, and the parameter variant passes its argument to
        // whichever lambda runs.
        val once = executeOnce({ "first" }, { "later" })
        assertEquals(listOf("first", "later", "later"), List(3) { once() })
        assertEquals("first", executeOnce({ "first" }, { "later" })())
        val withParam = executeOnceWithParam<Int, String>({ "first $it" }, { "later $it" })
        assertEquals(listOf("first 1", "later 2"), listOf(withParam(1), withParam(2)))
    }

    /**
     * A minimal LifecycleOwner whose state the test sets directly through its registry.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun launchCollectCollectsWhileStartedAndRestartsFromTheBeginning() {
        // Starting at CREATED shows that nothing is collected before STARTED.
        val owner = Owner().apply { registry.currentState = Lifecycle.State.CREATED }
        val seen = mutableListOf<Int>()
        val job = listOf(1, 2).toFlow().launchCollect(owner) { seen += it }
        // Each state change is followed by idling the main looper so the collection can run before
        // the check.
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        idle()
        assertEquals(emptyList<Int>(), seen)
        owner.registry.currentState = Lifecycle.State.STARTED
        idle()
        assertEquals(listOf(1, 2), seen)
        // Dropping below STARTED and rising again restarts collection from the first element, so 1
        // and 2 are seen twice.
        owner.registry.currentState = Lifecycle.State.CREATED
        owner.registry.currentState = Lifecycle.State.RESUMED
        idle()
        assertEquals(listOf(1, 2, 1, 2), seen)
        job.cancel()
    }

    @Test
    fun viewsActivitiesAndDisplay() {
        // At density 1.5, 1.5 dp is 2.25 px and comes back as 2, while 10 sp is 15 px.
        assertEquals(2, 1.5f.dpToPx(context))
        assertEquals(15, 10f.spToPx(context))

        // A null context gives false. Enabled accessibility alone is not enough; touch exploration
        // must also be on.
        assertFalse((null as Context?).isTalkbackEnabled())
        val accessibility = shadowOf(context.getSystemService(AccessibilityManager::class.java))
        accessibility.setEnabled(true)
        assertFalse(context.isTalkbackEnabled())
        accessibility.setTouchExplorationEnabled(true)
        assertTrue(context.isTalkbackEnabled())

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // openUrl starts an ACTION_VIEW intent for the URL, which is read back from the shadow's
        // queue of started activities.
        activity.openUrl("https://shop.test/item")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://shop.test/item", intent.action to intent.dataString)

        // The toggle sets FLAG_KEEP_SCREEN_ON on the window and then clears it.
        activity.toggleKeepScreenOn(true)
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        activity.toggleKeepScreenOn(false)
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // getActivity unwraps nested ContextWrappers to the Activity and returns null for the
        // application context. getUnwrappedContext gives the activity both through a wrapper and
        // from the activity itself.
        val wrapped = ContextWrapper(ContextWrapper(activity))
        assertSame(activity, View(wrapped).getActivity())
        assertNull(View(context).getActivity())
        assertEquals("fr", View(wrapped).getCurrentLocale()!!.language)
        assertSame(activity, ContextWrapper(activity).getUnwrappedContext())
        assertSame(activity, activity.getUnwrappedContext())
    }

    @Test
    fun feedAndValueHelpers() {
        // A Video reports its badge name. A Livestream gives null for both getBadge and hasCta,
        // while a Video's hasCta is true only when it has a CallToAction.
        assertEquals("AD", video(badge = Badge.AD).getBadge())
        assertNull(livestream(LivestreamStatus.IDLE).getBadge())
        assertEquals(false, video().hasCta())
        assertEquals(true, video().copy(callToAction = CallToAction("t", "t", "", "https://a.test")).hasCta())
        assertNull(livestream(LivestreamStatus.IDLE).hasCta())

        // Null seconds convert to 0 ms, and JSONArray.toList yields its objects in order.
        assertEquals(1500L, 1.5.secondsToMillis())
        assertEquals(0L, (null as Double?).secondsToMillis())
        assertEquals(listOf("a", "b"), JSONArray("""[{"k":"a"},{"k":"b"}]""").toList().map { it.getString("k") })

        // 3,723,000 ms is 1 h 2 min 3 s. Hours are not capped at two digits, so 360,000,000 ms
        // prints as 100:00:00.
        assertEquals("01:02:03", 3_723_000L.millisToTimePassedString())
        assertEquals("100:00:00", 360_000_000L.millisToTimePassedString())
        // The fraction is kept: 1500 ms gives 1.5, and the precise version keeps all three
        // decimals, so 1,234,567 ms gives 1234.567.
        assertEquals(1.5, 1500L.millisToSeconds(), 0.0)
        assertEquals(1234.567, 1_234_567L.millisToSecondsWithPrecision(), 0.0)

        // As these cases show, a trailing * matches any suffix, a pattern without * must match
        // exactly, and every match is anchored at the start. Characters such as . and [ are
        // literal, so v1.0* rejects v1x0.
        val matcher = AsteriskNotationFilterMatcher()
        assertTrue(matcher.matches("video_play", listOf("live_*", "video_*")))
        assertTrue(matcher.matches("feed", listOf("feed")))
        assertFalse(matcher.matches("my_video_play", listOf("video_*")))
        assertFalse(matcher.matches("other", listOf("live_*", "video_*")))
        assertFalse(matcher.matches("v1x0", listOf("v1.0*")))
        assertTrue(matcher.matches("v1.0[beta]", listOf("v1.0[*")))
    }
}
