/*
 * Models a group as deserialized by Gson, where only privateGroupFee maps from a different JSON
 * key; both date getters build on createdAtMillis and give "" when the timestamp is missing or
 * unparsable.
 */
package com.mimeno.models

import com.google.gson.annotations.SerializedName

data class Group(
    val id: String,
    val name: String = "",
    val description: String? = "",
    var member_count: Int = 0,
    var is_public: Boolean = true,
    var is_joined: Boolean = false,
    val profile_image: String? = null,
    val whatsapp_link: String? = null,
    val telegram_link: String? = null,
    val created_at: String? = null,
    val created_by: Int,

    @SerializedName("private_group_fee")
    var privateGroupFee: Double? = null,

    val updated_at: String? = null
) {
    // Parses created_at as a UTC timestamp; null if missing or unparsable
    val createdAtMillis: Long?
        get() = try {
            created_at?.let {
                val format = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.getDefault())
                // The 'Z' is matched as literal text, so without forcing UTC the time would be
                // read in the device's zone.
                format.timeZone = java.util.TimeZone.getTimeZone("UTC")
                format.parse(it)?.time
            }
        } catch (e: Exception) {
            null
        }
    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString.
     */
    var joinInProgress: Boolean = false
    // Relative age of the group, e.g. "3 days ago"
    val formattedCreatedDate: String
        get() = createdAtMillis?.let {
            val now = System.currentTimeMillis()
            val diff = now - it
            val seconds = diff / 1000
            val minutes = seconds / 60
            val hours = minutes / 60
            val days = hours / 24

            when {
                // Comparisons are strict, so 30 hours gives days 1 and shows "30 hours ago"; under
                // two minutes, or a future time, shows "Just now".
                days > 1 -> "$days days ago"
                hours > 1 -> "$hours hours ago"
                minutes > 1 -> "$minutes minutes ago"
                else -> "Just now"
            }
        } ?: ""
    fun getFormattedCreatedDatePattern(pattern: String = "dd MMM yyyy"): String {
        return createdAtMillis?.let {
            try {
                val date = java.util.Date(it)
                // An invalid pattern throws here and is caught, giving "".
                val formatter = java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault())
                formatter.format(date)
            } catch (e: Exception) {
                ""
            }
        } ?: ""
    }
    val memberCountString: String
        get() = "$member_count ${if (member_count == 1) "Member" else "Members"}"

}
