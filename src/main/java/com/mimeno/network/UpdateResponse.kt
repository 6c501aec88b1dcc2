/*
 * Gson-mapped update check reply holding newest version and download URL.
 */
package com.mimeno.network

import com.google.gson.annotations.SerializedName as b_2

data class UpdateResponse(
    @b_2("latest_version") val latestVersion: String?,
    @b_2("download_url") val downloadUrl: String?
)
