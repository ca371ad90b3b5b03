/*
 * Models each kind of interaction as a serializable data class under one sealed parent, and each
 * kind carries a string id. Poll and TriviaGiveaway nest their own serializable option and
 * question types, so a whole interaction can be Java-serialized as one object graph. Only a trivia
 * question's selectedIndex and displayMode are var, so answering a question changes it in place.
 */
package com.zendevia.common

import java.io.Serializable

/**
 * Because the interface is sealed, a when over Interaction can be exhaustive without an else
 * branch; nested value types must still implement Serializable themselves, as the option and
 * question types do.
 */
sealed interface Interaction : Serializable {
    val id: String

    data class Poll(
        override val id: String,
        val prompt: String,
        val options: List<PollOption>,
        val total: Int = 0
    ) : Interaction {
        data class PollOption(val text: String, val isSelected: Boolean = false, val tally: Int = 0) : Serializable {
            companion object {
                /**
                 * A companion const compiles to a static field of the enclosing class, which is
                 * where Java serialization reads serialVersionUID; changing it makes previously
                 * serialized instances fail to deserialize.
                 */
                private const val serialVersionUID = 1L
            }
        }

        companion object {
            const val serialVersionUID = 1L
        }
    }

    data class Question(
        override val id: String,
        val prompt: String,
        val isEmailRequired : Boolean,
        val termsAndConditions: String?,
        val termsAcceptanceRequired: Boolean?,
    ) : Interaction {
        companion object {
            const val serialVersionUID = 1L
        }
    }

    data class Link(
        override val id: String,
        val prompt: String,
        val url: String?
    ) : Interaction {
        companion object {
            const val serialVersionUID = 1L
        }
    }

    data class Giveaway(
        override val id: String,
        val prompt: String?,
        val giveawayCelebrationEmoji: String,
        val winners: List<String>?,
        val termsAndConditions: String?,
        val termsAcceptanceRequired: Boolean?,
        val winnersCount: Int = 1,
        val isWinnerProcess: Boolean = true,
    ) : Interaction {
        companion object {
            const val serialVersionUID = 1L
        }
    }
    /**
     * isAnswered needs a selection on every question, so with an empty questions list it returns
     * true.
     */
    data class TriviaGiveaway(
        override val id: String,
        val prompt: String,
        val giveawayCelebrationEmoji: String?,
        val winners: List<String>?,
        val termsAndConditions: String?,
        val termsAcceptanceRequired: Boolean?,
        val winnersCount: Int = 1,
        val questions: List<TriviaGiveawayQuestion>,
        val currentIndex: Int = 0,
        val isWinnerProcess: Boolean = true,
        val isRevealedAnswer: Boolean = false,
        val isFirstEmailFilled: Boolean = false,
    ) : Interaction {
        /**
         * copy() of the enclosing giveaway is shallow, so both copies share these question
         * instances and a changed selection shows through either.
         */
        data class TriviaGiveawayQuestion(
            val id: String,
            val prompt: String,
            val options: List<TriviaGiveawayQuestionOption>,
            var selectedIndex: Int = -1,
            var displayMode: DisplayMode = DisplayMode.SELECTION
        ): Serializable {
            enum class DisplayMode { SELECTION, REVEAL_ANSWER }

            companion object {
                private const val serialVersionUID = 1L
            }
        }

        data class TriviaGiveawayQuestionOption(val text: String, val confetti: String?, val isCorrect: Boolean = false): Serializable {
            companion object {
                private const val serialVersionUID = 1L
            }
        }

        // A selectedIndex of -1 marks a question that has not been answered yet
        fun isAnswered(): Boolean = questions.all { it.selectedIndex != -1 }
    }

    companion object {
        /**
         * Static fields are not inherited by implementing classes, so each data class declares its
         * own serialVersionUID.
         */
        const val serialVersionUID: Long = 1L
    }
}
