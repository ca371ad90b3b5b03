/*
 * Parses a canned ad-server JSON response into VideoAdsBean with Gson and converts each ad with
 * toAdsVideo into a feed Video, checking how fields map: choice of playback file and poster, CTA,
 * channel, share URL, interactions, products, units and images. The second test copies the parsed
 * first ad with fields cleared to check the fallbacks and the null result for an empty id. Both
 * tests parse the shared response string afresh, so neither can affect the other.
 */
package com.zendevia.common.remote

import com.zendevia.common.Interaction
import com.zendevia.common.cta.CallToAction
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.product.CurrencyCode
import com.zendevia.common.product.Money
import com.zendevia.common.product.ProductImageUnit
import com.zendevia.common.product.ProductUnitOption
import com.zendevia.common.video.Badge
import com.zendevia.common.video.VideoPoster
import com.zendevia.common.video.VideoSubtitle
import com.zendevia.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsConversionTest {
    /**
     * The first ad fills nearly every field the conversion reads; the second has only an id and a
     * caption, which the first test uses for the null case.
     */
    private val response = """
        {"ads": [{
          "encoded_id": "ad1", "file_url": "https://cdn.test/ad1.m3u8", "vast_tag": null,
          "video_type": "frameless", "caption": "Summer sale", "variant": "v1",
          "thumbnail_url": "https://cdn.test/thumb.png",
          "video_posters": [{"id": "p1", "format": "webp", "url": "https://cdn.test/p1.webp"},
                            {"id": "p2", "format": "JPG", "url": "https://cdn.test/p2.jpg", "aspectRatio": 0.5625}],
          "action_type": "shop_now", "action_type_translation": "Shop now",
          "action_url": "https://shop.test/sale", "track_url": "https://track.test/cta",
          "height": 1920, "width": 1080, "engagements_url": "https://engage.test", "duration": 15.5,
          "interactions": [
            {"id": "i1", "interaction_type": "poll", "prompt": "Which colour?", "options": [{"text": "Red"}, {"text": "Blue"}]},
            {"id": "i2", "interaction_type": "question", "prompt": "Your email?", "collect_email": "required",
             "terms_and_conditions_url": "https://terms.test", "terms_acceptance_required": true},
            {"id": "i3", "interaction_type": "link", "prompt": "Visit"}],
          "hashtags": ["sale"], "video_subtitles": [{"key": "k1", "language": "en", "url": "https://subs.test/en.vtt"}],
          "products": [{
            "product_currency": "EUR", "product_description": "Cotton", "product_ext_id": "ext-1",
            "product_hide_price": false, "id": "p-1", "product_name": "Shirt", "product_subtitle": "Summer",
            "product_options": ["Color", "Size"],
            "product_images": [
              {"id": "img-2", "image_id": "iid-2", "image_src": "https://img.test/2.jpg", "image_position": 2, "unit_ids": []},
              {"id": "img-1", "image_id": "iid-1", "image_src": "https://img.test/1.jpg", "image_position": 1, "unit_ids": ["u-1"]}],
            "product_units": [{
              "unit_ext_id": "uext-1", "id": "u-1", "unit_name": "Red M", "unit_original_price": 30.0,
              "unit_price": 19.99, "unit_url": "https://shop.test/u1", "image_id": "iid-1",
              "unit_options_v2": [{"name": "Color", "value": "Red"}, {"name": "Size", "value": "M"}]}],
            "business_store_id": "store-1", "business_store_name": "Store", "custom_cta_title_translation": "Buy",
            "hide_primary_cta": false, "hidden": false}],
          "web_share_url": "https://share.example.test/v/ad1", "creator": {"username": "brand", "id": "ch-1"},
          "video_files": [{"format": "hevc", "file_url": "https://cdn.test/ad1.hevc.mp4"},
                          {"format": "h264", "file_url": "https://cdn.test/ad1.h264.mp4"}],
          "requiresAccessCode": false, "refVideoId": null
        }, {"encoded_id": "ad2", "caption": "no file"}]}
    """

    @Test
    fun anAdsResponseBecomesFeedVideos() {
        // The response always holds an ads array, so the non-null assertion cannot fail here.
        val ads = Gson().fromJson(response, VideoAdsBean::class.java).ads!!
        // A share base is passed, and it is used for the share URL in place of the ad's own web
        // share URL.
        val video = ads[0].toAdsVideo(FeedResource.Discovery, "https://share.test/watch")!!

        assertEquals("ad1", video.id)
        assertEquals(Badge.AD, video.badge)
        // The h264 file wins over both the hevc file and the top-level file URL.
        assertEquals("https://cdn.test/ad1.h264.mp4", video.playbackUrl)
        // The frameless video type is what makes isFrameless true.
        assertEquals(true, video.isFrameless)
        // Of the two posters only the JPG one with an aspect ratio is kept, both as the main
        // poster and as the whole poster list.
        assertEquals("p2" to "https://cdn.test/p2.jpg", video.posterId to video.posterUrl)
        assertEquals(listOf(VideoPoster("p2", "JPG", "https://cdn.test/p2.jpg")), video.posterList)
        // The CTA is built from the action type, its translation, the track URL and the action
        // URL.
        assertEquals(CallToAction("shop_now", "Shop now", "https://track.test/cta", "https://shop.test/sale"), video.callToAction)
        // The channel id is taken from the creator's id.
        assertEquals("ch-1", video.channelId)
        assertEquals(listOf(VideoSubtitle("k1", "en", "https://subs.test/en.vtt")), video.videoSubtitles)
        // The share URL joins the passed base with the ad id and the creator's username.
        assertEquals("https://share.test/watch?fw_video=ad1&fw_channel=brand", video.shareUrl)
        // The link interaction does not appear; the poll keeps its options, and the question's
        // required email collection becomes true.
        assertEquals(
            listOf(
                Interaction.Poll("i1", "Which colour?", listOf(Interaction.Poll.PollOption("Red"), Interaction.Poll.PollOption("Blue"))),
                Interaction.Question("i2", "Your email?", true, "https://terms.test", true),
            ),
            video.interactions,
        )

        val product = video.products.single()
        // The product's id is the external id, and the internal id is the server's own id.
        assertEquals("ext-1" to "p-1", product.id to product.internalId)
        assertEquals(listOf("Color", "Size"), product.attributeNames)
        assertEquals("store-1" to "Store", product.businessStore.id to product.businessStore.name)
        // The main image is the one at position 1 even though it is listed second, and its units
        // come from its unit ids.
        assertEquals("img-1", product.mainProductImage!!.id)
        assertEquals(listOf(ProductImageUnit("u-1")), product.mainProductImage!!.units)
        // hide_primary_cta false puts the custom translation on the secondary button.
        assertEquals("Buy", product.secondaryCTAText)
        val unit = product.units.single()
        assertEquals("uext-1" to "u-1", unit.id to unit.internalId)
        // Both unit prices take their currency from the product's currency field.
        assertEquals(Money(19.99, CurrencyCode.EUR), unit.price)
        assertEquals(Money(30.0, CurrencyCode.EUR), unit.originalPrice)
        // Only the option named Color gets the COLOR category; the size option becomes OTHER.
        assertEquals(
            listOf(ProductUnitOption("Color", "Red", ProductUnitOption.CATEGORY.COLOR), ProductUnitOption("Size", "M", ProductUnitOption.CATEGORY.OTHER)),
            unit.options,
        )
        // The unit's image is found by matching its image_id against the product images' image
        // ids.
        assertEquals("https://img.test/1.jpg", unit.image!!.url)

        // An ad without a file URL converts to null instead of a video.
        assertNull(ads[1].toAdsVideo(FeedResource.Discovery))
    }

    @Test
    fun anAdWithoutH264OrCtaUrlFallsBackToItsFileAndNoCta() {
        // copy keeps every other field from the parsed ad, so each assertion below depends on just
        // one cleared field.
        val ad = Gson().fromJson(response, VideoAdsBean::class.java).ads!![0].copy(
            videoFiles = emptyList(),
            actionUrl = null,
            posters = emptyList(),
            creator = null,
            webShareUrl = null,
        )
        val video = ad.toAdsVideo(FeedResource.Discovery)!!
        // With no video files the top-level file URL is played.
        assertEquals("https://cdn.test/ad1.m3u8", video.playbackUrl)
        // Without an action URL there is no CTA, even though an action type is still set.
        assertNull(video.callToAction)
        // With no posters the thumbnail becomes the only poster, with null id and format.
        assertEquals(listOf(VideoPoster(null, null, "https://cdn.test/thumb.png")), video.posterList)
        // No share base is passed and the web share URL is cleared, so no share URL is built.
        assertNull(video.shareUrl)
        // An empty id gives null just as a missing file does.
        assertNull(ad.copy(id = "").toAdsVideo(FeedResource.Discovery))
    }
}
