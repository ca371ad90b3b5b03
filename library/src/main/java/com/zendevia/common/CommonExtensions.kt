/*
 * Extension helpers for Android views, contexts and activities, plus feed and poster selection and
 * call-once wrappers. Locale lookup walks from a view up its ContextWrapper chain to the hosting
 * Activity, then reads that activity's resources. launchCollect ties flow collection to a
 * LifecycleOwner. The poster pickers prefer JPG posters and otherwise fall back to a poster built
 * from the thumbnail URL. executeOnce and executeOnceWithParam return lambdas that keep their own
 * first-call state.
 */
package com.zendevia.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.Video
import com.zendevia.common.video.VideoPoster
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

internal fun View.getCurrentLocale(): Locale? = getActivity()?.resources?.getCurrentLocale()

private fun Resources.getCurrentLocale(): Locale {
    // On API 24 and above the first entry of the locale list is used; older versions read the
    // single configuration locale.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        configuration.locales.get(0)
    } else {
        configuration.locale
    }
}

internal fun Context?.isTalkbackEnabled() =
    this?.let {
        // TalkBack is treated as active only when accessibility is enabled and touch exploration
        // is on; a null receiver yields false.
        val accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        with(accessibilityManager) {
            isEnabled && isTouchExplorationEnabled
        }
    } ?: false

internal fun Activity.openUrl(url: String) =
    try {
        // Any exception from startActivity, such as no app handling the URI, is swallowed, so the
        // call returns normally either way.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url),
            ),
        )
    } catch (e: Exception) {
        // Intentionally left blank
    }

internal fun Activity.toggleKeepScreenOn(shouldKeepScreenOn: Boolean) =
    if (shouldKeepScreenOn) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

// Unwraps a single ContextWrapper layer unless the context is already an Activity.
internal fun Context?.getUnwrappedContext(): Context? {
    var context = this
    if (context is ContextWrapper && context !is Activity) {
        context = context.baseContext
    }
    return context
}

internal fun View.getActivity(): Activity? {
    var context = context
    // Unlike getUnwrappedContext, this walks the whole wrapper chain; it returns null once it
    // reaches a context that is not a ContextWrapper.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

internal fun JSONArray.toList() =
    mutableListOf<JSONObject>().apply {
        for (index in 0 until length()) {
            this.add(optJSONObject(index))
        }
    }

private const val ONE_SECOND_IN_MILLIS = 1000L

/**
 * Fractions are truncated by toLong, e.g. 1.5 becomes 1500 and 0.0015 becomes 1; null gives 0.
 */
internal fun Double?.secondsToMillis() = (this?.times(ONE_SECOND_IN_MILLIS))?.toLong() ?: 0L

internal fun <T> List<T>.toFlow(): Flow<T> =
    flow {
        forEach { item ->
            emit(item)
        }
    }

internal fun <T> Flow<T>.launchCollect(
    owner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend (T) -> Unit,
): Job = owner.lifecycleScope.launch(context, start) {
    // Collection starts when the owner reaches state, is cancelled when it drops below it, and
    // restarts on return; the launched job finishes when the owner is destroyed.
    owner.lifecycle.repeatOnLifecycle(state) {
        collect(block)
    }
}

internal fun Float.spToPx(context: Context): Int {
    // The result is truncated toward zero, e.g. 10sp at a font scale of 2.625 gives 26.25, which
    // becomes 26.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        context.resources.displayMetrics,
    ).toInt()
}

internal fun Float.dpToPx(context: Context): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        context.resources.displayMetrics,
    ).toInt()
}

/**
 * Returns the first JPG poster, or a poster with only the thumbnail URL set.
 */
internal fun pickPoster(
    videoPosters: List<VideoPoster>,
    thumbnailUrl: String,
) = videoPosters.firstOrNull { it.isSupportedFormat() }
    ?: VideoPoster(
        null,
        null,
        thumbnailUrl,
    )

internal fun pickPosterList(
    videoPosters: List<VideoPoster>,
    thumbnailUrl: String,
) = videoPosters.filter { it.isSupportedFormat() }
    .ifEmpty {
        listOf(
            VideoPoster(
                null,
                null,
                thumbnailUrl,
            ),
        )
    }

/**
 * The format is compared case-insensitively, so "JPG" also matches.
 */
private fun VideoPoster.isSupportedFormat(): Boolean = format.equals("jpg", ignoreCase = true)

internal fun FeedElement.getBadge() =
    when (this) {
        is Video -> badge.toString()
        is Livestream -> null
    }

/**
 * null marks a livestream, where a CTA does not apply, and false marks a video without one.
 */
internal fun FeedElement.hasCta(): Boolean? =
    when (this) {
        is Video -> callToAction != null
        is Livestream -> null
    }

internal fun <T> executeOnce(
    firstCall: () -> T,
    subsequentCalls: () -> T,
): () -> T {
    // The flag is a plain var captured by the lambda; executeOnceWithParam uses an atomic
    // compare-and-set instead.
    var isFirstCall = true
    return {
        if (isFirstCall) {
            isFirstCall = false
            firstCall()
        } else {
            subsequentCalls()
        }
    }
}

fun <T, R> executeOnceWithParam(
    firstCall: (T) -> R,
    subsequentCalls: (T) -> R,
): (T) -> R {
    val isFirstCall = AtomicBoolean(true)
    return { param ->
        if (isFirstCall.compareAndSet(true, false)) {
            firstCall(param)
        } else {
            subsequentCalls(param)
        }
    }
}
