/*
 * Runs under Robolectric because Typeface and the other option types need Android classes. Player
 * UI options keep what was set and fill every other sub-option with defaults; prioritized merges
 * take each field from the priority option when it is set and otherwise from the other; CTA delays
 * turn a value and unit into milliseconds measured against a video duration.
 */
package com.zendevia.common

import android.graphics.Typeface
import com.zendevia.common.ad.AdBadgeOption
import com.zendevia.common.ad.AdBadgeTextType
import com.zendevia.common.ad.AdOption
import com.zendevia.common.cta.CtaDelay
import com.zendevia.common.cta.CtaDelayUnit
import com.zendevia.common.player.ActionButtonOption
import com.zendevia.common.player.CloseButtonOption
import com.zendevia.common.player.LivestreamCountDownOption
import com.zendevia.common.player.PlayerUiOption
import com.zendevia.common.player.VideoDetailsOption
import com.zendevia.common.widget.ActionButton
import com.zendevia.common.widget.WidgetImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OptionsTest {
    @Test
    fun playerUiOptionsCarryTheSetValuesAndDefaultTheRest() {
        val icon = WidgetImage(drawableRes = 7, tintColor = 0xFF00FF00.toInt())
        // The close button option is built on its own and then handed whole to the player builder.
        val close = CloseButtonOption.Builder().icon(icon).shouldShowWhenPiPEnabled(true).build()
        val option = PlayerUiOption.Builder()
            .closeButtonOption(close)
            .videoDetailsOption(VideoDetailsOption.Builder().buttonIcon(icon).showCaption(false).build())
            .build()
        // The builder keeps set sub-options by reference, and unset ones default to options whose
        // icons are null.
        assertSame(close, option.closeButtonOption)
        assertFalse(option.videoDetailsOption.showCaption)
        assertSame(icon, option.videoDetailsOption.buttonIcon)
        assertNull(option.pipButtonOption.icon)
        assertNull(option.muteButtonOption.muteIcon)
        assertNull(option.playbackButtonOption.pauseIcon)

        // Without any setter, captions are shown and the close button is not shown in
        // picture-in-picture.
        val defaults = PlayerUiOption.Builder().build()
        assertTrue(defaults.videoDetailsOption.showCaption)
        assertFalse(defaults.closeButtonOption.shouldShowWhenPiPEnabled)

        val action = ActionButton(backgroundColor = 1, textColor = 2)
        val buttons = ActionButtonOption.Builder().actionButton(action).build()
        assertSame(action, buttons.actionButton)
        // An unset cancel button stays null instead of getting a default.
        assertNull(buttons.cancelButton)

        // The countdown is hidden with the dark theme by default; isHidden(false) turns the hiding
        // off.
        val countDown = LivestreamCountDownOption.Builder().build()
        assertTrue(countDown.isHidden)
        assertEquals(Theme.DARK, countDown.theme)
        assertFalse(LivestreamCountDownOption.Builder().isHidden(false).build().isHidden)
    }

    @Test
    fun mergesPreferThePriorityOption() {
        val priority = AdBadgeOption.Builder().adBadgeLabel(AdBadgeTextType.AD).adBadgeIsHidden(true).build()
        val other = AdBadgeOption.Builder().adBadgeLabel(AdBadgeTextType.SPONSORED).adBadgeTextColor(5)
            .adBadgeTypeface(Typeface.MONOSPACE).build()
        // Label and hidden flag come from priority; text color and typeface, set only on other,
        // fall through; back color, set on neither, stays null.
        val merged = AdBadgeOption.prioritizedMerge(priority, other)
        assertEquals(AdBadgeTextType.AD, merged.adBadgeLabel)
        assertEquals(true, merged.adBadgeIsHidden)
        assertEquals(5, merged.adBadgeTextColor)
        assertSame(Typeface.MONOSPACE, merged.adBadgeTypeface)
        assertNull(merged.adBadgeBackColor)
        // from matches the label text case-sensitively, so the lower-case form gives null.
        assertEquals(AdBadgeTextType.AD, AdBadgeTextType.from("Ad"))
        assertNull(AdBadgeTextType.from("ad"))

        val vast = mapOf("k" to "v")
        // The priority option sets nothing here, so the timeout and VAST attributes come from the
        // second option.
        val ads = AdOption.prioritizedMerge(AdOption.Builder().build(), AdOption.Builder().adsFetchTimeoutInSeconds(5).vastAttributes(vast).build())
        assertEquals(5, ads.adsFetchTimeoutInSeconds)
        assertEquals(vast, ads.vastAttributes)
        // When neither option sets them, the merge falls back to the default timeout constant and
        // an empty map rather than null.
        val unset = AdOption.prioritizedMerge(AdOption.Builder().build(), AdOption.Builder().build())
        assertEquals(AdOption.DEFAULT_ADS_FETCH_TIMEOUT_IN_SECONDS, unset.adsFetchTimeoutInSeconds)
        assertEquals(emptyMap<String, String>(), unset.vastAttributes)
    }

    @Test
    fun ctaDelaysFollowTheirUnitWithFallbacks() {
        // Against a 60000 ms duration, 2.7 seconds gives 2000, so the fraction is dropped; 12 and
        // -1 both give 3000, so those values fall back to 3 seconds; a null duration gives 0.
        assertEquals(2000L, CtaDelay(2.7f, CtaDelayUnit.SECONDS).getDelayInMillis(60_000))
        assertEquals(3000L, CtaDelay(12f, CtaDelayUnit.SECONDS).getDelayInMillis(60_000))
        assertEquals(3000L, CtaDelay(-1f, CtaDelayUnit.SECONDS).getDelayInMillis(60_000))
        assertEquals(0L, CtaDelay(2f, CtaDelayUnit.SECONDS).getDelayInMillis(null))
        // A percentage scales the duration: 0.5 of 10000 ms is 5000, but 1.0 gives 2000 instead of
        // 10000, so a full percentage falls back too.
        assertEquals(5000L, CtaDelay(0.5f, CtaDelayUnit.PERCENTAGE).getDelayInMillis(10_000))
        assertEquals(2000L, CtaDelay(1f, CtaDelayUnit.PERCENTAGE).getDelayInMillis(10_000))
        assertTrue(CtaDelay(1f, CtaDelayUnit.SECONDS).isConstant())
        assertTrue(CtaDelay(1f, CtaDelayUnit.PERCENTAGE).isPercentage())
    }
}
