// Stand-in for the SDK's video player module (a player over a media engine), which is not part of
// this library: only what PlayerDi calls, so that the player DI module can run and be tested.
package com.zendevia.player.player.layout

import android.content.Context
import android.widget.FrameLayout

class FwPlayerView(context: Context) : FrameLayout(context)
