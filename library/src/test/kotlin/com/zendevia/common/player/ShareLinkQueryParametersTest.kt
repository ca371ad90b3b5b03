/*
 * Checks how buildShareLink picks the base of a share link and appends fw_ query parameters in a
 * fixed order: video, channel, playlist and hashtag, each only when given.
 */
package com.zendevia.common.player

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShareLinkQueryParametersTest {
    @Test
    fun linksComeFromTheBaseUrlElseTheWebShareHostElseTheDefaultHost() {
        // The base URL is kept whole, its own query included, and the new parameters are joined to
        // it with an ampersand.
        assertEquals(
            "https://share.test/s?x=1&fw_video=v1&fw_channel=brand&fw_playlist=pl&fw_hashtag=tag",
            ShareLinkQueryParameters("v1", "brand", "pl", "tag", baseURL = "https://share.test/s?x=1").buildShareLink(),
        )
        // Only the scheme and host of the web share URL are kept; its path is dropped.
        assertEquals(
            "https://web.test?fw_video=v1&fw_channel=brand",
            ShareLinkQueryParameters("v1", "brand", webShareURL = "https://web.test/v/1").buildShareLink(),
        )
        assertEquals("https://fw.tv?fw_video=v1&fw_channel=brand", ShareLinkQueryParameters("v1", "brand").buildShareLink())
        // A web share URL without a host falls through to the default host.
        assertEquals(
            "https://fw.tv?fw_video=v1&fw_channel=brand",
            ShareLinkQueryParameters("v1", "brand", webShareURL = "no host").buildShareLink(),
        )
        // Without a channel no link is built at all, even when a base URL is given.
        assertNull(ShareLinkQueryParameters("v1", baseURL = "https://share.test").buildShareLink())
    }
}
