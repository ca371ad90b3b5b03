package com.zendevia.common.remote

import androidx.annotation.Keep
import com.zendevia.common.Interaction as CommonInteraction
import com.zendevia.common.Interaction.Poll
import com.zendevia.common.Interaction.Question
import com.zendevia.gson.annotations.SerializedName

@Keep
internal data class Interaction(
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
    @SerializedName("video_id") val videoId: String? = ""
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it, and a copy starts with false.
     */
    var ended: Boolean = false

    @Keep
    internal data class Option(
        @SerializedName("confetti") val confetti: Any? = Any(),
        @SerializedName("is_correct") val isCorrect: Any? = Any(),
        @SerializedName("text") val text: String = ""
    )

    companion object {
        private const val TYPE_QUESTION = "question"
        private const val TYPE_POLL = "poll"

        /**
         * Types other than "poll" and "question" map to null, so unknown interaction kinds are
         * dropped instead of failing.
         */
        fun convertRemoteBeanToLocalModel(remoteInteraction: Interaction): CommonInteraction? {
            val interaction: CommonInteraction? = when (remoteInteraction.type) {
                TYPE_POLL -> {
                    // Only each option's text is carried over; confetti and isCorrect are
                    // discarded.
                    val options = remoteInteraction.options.map { option ->
                        Poll.PollOption(
                            text = option.text
                        )
                    }
                    Poll(
                        id = remoteInteraction.id,
                        prompt = remoteInteraction.prompt,
                        options = options
                    )
                }

                TYPE_QUESTION -> {
                    Question(
                        id = remoteInteraction.id,
                        prompt = remoteInteraction.prompt,
                        collectsEmail = remoteInteraction.collectEmail.isNullOrEmpty().not()
                    )
                }

                else -> null
            }

            return interaction
        }
    }
}
