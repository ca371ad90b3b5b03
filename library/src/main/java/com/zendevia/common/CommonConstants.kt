/*
 * Collects string keys and engaged-time thresholds as compile-time constants in one object.
 * Because they are const vals, each use is inlined at the call site, so reading one never
 * initializes the object.
 */
package com.zendevia.common

object CommonConstants {

    const val KEY_VISITOR_ID = "visitor_id"
    const val KEY_GUEST_ID = "guest_id"
    const val KEY_OAUTH_APP_UID = "oauth_app_uid"

    /**
     * Several key values begin with an underscore and others do not, so a value can differ from
     * its constant's name by that prefix and must be used exactly as written.
     */
    const val KEY_CHANNEL_ID = "_channel_id"
    const val KEY_PLAYLIST_ID = "_playlist_id"
    const val KEY_VIDEO_ID = "_video_id"
    const val KEY_VIDEO_PLAY_ID = "video_play_id"
    const val KEY_LIVESTREAM_ID = "_live_stream_id"
    const val KEY_LIVESTREAM_STATUS = "live_stream_status"

    const val KEY_PRESENTATION = "presentation"
    const val KEY_APP_CONTEXT_TYPE = "app_context_type"
    const val KEY_EMBED_INSTANCE_ID = "embed_instance_id"

    const val KEY_HASHTAG = "hashtag"
    const val KEY_INTERACTIVE_INTERACTION_ID = "_interactive_interaction_id"
    const val KEY_INTERACTIVE_INTERACTION_RESPONSE = "interactive_interaction_response"
    const val KEY_INTERACTION_GIVEAWAY_PROMPT = "prompt"
    const val KEY_ELAPSED_TIME = "elapsed_time"
    const val KEY_IS_ACTIVE = "is_active"
    const val KEY_VARIANT = "variant"
    const val KEY_AUTOPLAY = "autoplay"
    const val KEY_DURATION = "duration"
    const val KEY_CONTEXT = "context"
    const val KEY_PLAYER_LAYOUT = "player_layout"
    const val KEY_INITIAL_PLAYER_LAYOUT = "initial_player_layout"

    const val KEY_SECONDS_WATCHED = "seconds_watched"

    const val KEY_PLAY_TRIGGER = "play_trigger"

    /** Engaged thresholds in milliseconds. */
    const val ENGAGED_THRESHOLD_MILLIS_V2_SV: Long = 3000
    /**
     * 10000 ms is ten seconds, over three times the 3000 ms shared by the V2_SV and V1 thresholds.
     */
    const val ENGAGED_THRESHOLD_MILLIS_V2: Long = 10000
    const val ENGAGED_THRESHOLD_MILLIS_V1: Long = 3000
}
