/*
 * Measures how long a player takes to launch, in wall-clock milliseconds. startTracking records a
 * start time, and each milestone method logs the time elapsed since then. Milestones that arrive
 * with no run active are ignored. The view-created milestone ends the run by resetting, so the
 * expected order is start, then feed success and player shown, then view created.
 */
package com.zendevia.common

import android.util.Log

object PlayerLaunchTimingTracker {
    
    private const val TAG = "PlayerTiming"
    
    @Volatile
    private var startPlayerTime: Long = 0L
    @Volatile
    private var isTracking: Boolean = false
    
    fun startTracking() {
        startPlayerTime = System.currentTimeMillis()
        isTracking = true
        Log.d(TAG, "=== Player Launch Timing Started ===")
        Log.d(TAG, "startPlayer called at $startPlayerTime")
    }
    
    fun onFeedResultSuccess() {
        if (!isTracking) return
        val currentTime = System.currentTimeMillis()
        // For example, a start at 1,000 and this call at 1,350 log 350ms; calling startTracking
        // again before completion restarts the clock.
        val timeDiff = currentTime - startPlayerTime
        Log.d(TAG, "FeedResult.Success at $currentTime")
        Log.d(TAG, ">>> Time from startPlayer to FeedResult.Success: ${timeDiff}ms <<<")
    }
    
    fun onPlayerShown() {
        if (!isTracking) return
        val currentTime = System.currentTimeMillis()
        val timeDiff = currentTime - startPlayerTime
        Log.d(TAG, "ShowPlayer at $currentTime")
        Log.d(TAG, ">>> Time from startPlayer to ShowPlayer: ${timeDiff}ms <<<")
    }
    
    fun onVideoPlayerViewCreated() {
        if (!isTracking) return
        val currentTime = System.currentTimeMillis()
        val timeDiff = currentTime - startPlayerTime
        Log.d(TAG, "VideoPlayerViewModel.onViewCreated at $currentTime")
        Log.d(TAG, ">>> Time from startPlayer to VideoPlayerViewCreated: ${timeDiff}ms <<<")
        Log.d(TAG, "=== Player Launch Timing Completed ===")
        
        reset()
    }
    
    fun reset() {
        startPlayerTime = 0L
        isTracking = false
    }
    
    fun getStartTime(): Long = startPlayerTime
    
    fun isActive(): Boolean = isTracking
}
