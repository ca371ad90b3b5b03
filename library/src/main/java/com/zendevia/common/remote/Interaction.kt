/*
 * Holds an interaction record as read from JSON under the SerializedName keys, and maps it to the
 * local com.zendevia.common.Interaction model. The companion's converter chooses Poll or Question
 * by the type string and returns null for any other type. It carries over only the id, prompt,
 * option texts, collectEmail and the two terms fields. Tally, sort order, stream and video ids,
 * and the ended flag stay on this class.
 */
package com.zendevia.common.remote

import androidx.annotation.Keep
import com.zendevia.gson.annotations.SerializedName

@Keep
data class Interaction(
    @SerializedName("collect_email") val collectEmail: String? = "",
    @SerializedName("collect_name") val collectName: String? = "",
    @SerializedName("collect_phone") val collectPhone: String? = "",
    @SerializedName("id") val id: String = "",
    @SerializedName("interaction_type") val type: String = "",
    @SerializedName("interactive_url") val interactiveUrl: String? = "",
    @SerializedName("live_stream_id") val liveStreamId: String = "",
    @SerializedName("options") val options: List<Option> = listOf(),
    @SerializedName("prompt") val prompt: String = "",
    @SerializedName("sort_id") val sortId: Int = 0,
    @SerializedName("tally") var tally: Any = 0.0,
    @SerializedName("video_id") val videoId: String? = "",
    @SerializedName("terms_and_conditions_url") val termsAndConditions: String? = null,
    @SerializedName("terms_acceptance_required") val termsAcceptanceRequired: Boolean? = null
) {
    /**
     * Whether this interaction has ended.
     */
    var ended: Boolean = false

    /**
     * A single choice within an interaction; confetti and isCorrect are untyped, and conversion
     * keeps only the text.
     */
    @Keep
    data class Option(
        @SerializedName("confetti") val confetti: Any? = Any(),
        @SerializedName("is_correct") val isCorrect: Any? = Any(),
        @SerializedName("text") val text: String = ""
    )

    /**
     * The type strings are matched exactly, case included, so a value that differs only in case
     * also converts to null.
     */
    companion object {
        private const val TYPE_QUESTION = "question"
        private const val TYPE_POLL = "poll"

        /**
         * Translates the remote bean to the local model.
         * null is returned if the interaction is of a type other than `question` or `poll`.
         */
        fun convertRemoteBeanToLocalModel(remoteInteraction: Interaction): com.zendevia.common.Interaction? {
            // A poll keeps each option's text in the original order, and an empty options list
            // gives a poll with no options.
            return if (remoteInteraction.type == TYPE_POLL) {
                com.zendevia.common.Interaction.Poll(
                    remoteInteraction.id,
                    remoteInteraction.prompt,
                    options = remoteInteraction.options
                        .map { com.zendevia.common.Interaction.Poll.PollOption(it.text) })
            } else if (remoteInteraction.type == TYPE_QUESTION) {
                // Email is required exactly when collectEmail is neither null nor empty. For
                // example, null or "" gives false and any other text gives true. The terms fields
                // pass through unchanged, null included.
                com.zendevia.common.Interaction.Question(
                    id = remoteInteraction.id,
                    prompt = remoteInteraction.prompt,
                    isEmailRequired = (remoteInteraction.collectEmail).isNullOrEmpty().not(),
                    termsAndConditions = remoteInteraction.termsAndConditions,
                    termsAcceptanceRequired = remoteInteraction.termsAcceptanceRequired,
                )
            } else {
                // An unmatched type, including the default empty type, ends here with no local
                // model.
                null
            }
        }
    }
}
