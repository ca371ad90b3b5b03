/*
 * Creator record mapping JSON keys username and id to userName and id, both nullable.
 */
package com.zendevia.common.remote

import com.zendevia.gson.annotations.SerializedName

data class CreatorBean(
    @SerializedName("username") val userName: String? = "",
    @SerializedName("id") val id: String? = ""
)
