/*
 * Loads the current user's profile as raw JSON into the KenAppPrefs preferences, reading each
 * field with its own fallback so that one missing or mistyped field does not fail the rest.
 */
package app.ui3

import android.content.Context
import android.util.Log
import com.mimeno.DataSyncWorker
import org.json.JSONObject

suspend fun syncCurrentUser(worker: DataSyncWorker): Boolean {
    return try {
        val response = worker.chatService.getCurrentUserRaw()
        // A null body becomes empty text, and that or any text that is not a JSON object makes the
        // JSONObject constructor throw, so the catch returns false.
        val raw = response.body()?.string().orEmpty()
        val json = JSONObject(raw)

        // A body of {} parses fine but has no fields, so it is rejected here rather than
        // overwriting the stored profile with defaults.
        if (json.length() == 0) {
            Log.w("DataSyncWorker", "No current user data fetched")
            return false
        }

        // ✅ Parse fields safely
        val userId = try { json.getInt("userId") } catch (e: Exception) { -1 }
        val name = json.optString("name", "")
        val email = json.optString("email", "")
        val phoneNumber = json.optString("phoneNumber", "")
        // Only a JSON string is kept, so a number or JSON null gives null, which is stored below
        // as an empty string.
        val profilePicture = json.opt("profilePicture") as? String
        val isVerified = try { json.getBoolean("isVerified") } catch (e: Exception) { false }
        val coinCount = try { json.getInt("coinCount") } catch (e: Exception) { 0 }
        val balance = json.optDouble("balance", 0.0)
        val referralCode = json.optString("referralCode", "")
        val referredUsersArr = json.opt("referredUsers") as? org.json.JSONArray ?: org.json.JSONArray()
        val isBanned = try { json.getBoolean("isBanned") } catch (e: Exception) { false }

        // This is 0 when referredUsers is missing or not a JSONArray.
        val referralCount = referredUsersArr.length()

        // ✅ Save to local storage
        worker.applicationContext.getSharedPreferences("KenAppPrefs", Context.MODE_PRIVATE).edit().apply {
            putInt("userId", userId)
            putString("name", name)
            putString("email", email)
            putString("phone", phoneNumber)
            putString("profilePicture", profilePicture ?: "")
            putBoolean("isVerified", isVerified)
            putInt("coinCount", coinCount)
            // Preferences hold no doubles, so the balance is narrowed to a Float and large or
            // fine-grained values lose precision.
            putFloat("balance", balance.toFloat())
            putString("referralCode", referralCode)
            putInt("referralCount", referralCount)
            // The array is stored as its JSON text, e.g. [3,7], next to its length in
            // referralCount.
            putString("referredUsers", referredUsersArr.toString())
            putBoolean("isBanned", isBanned)
            // apply queues the write asynchronously, so returning true means the write is queued,
            // not yet on disk.
            apply()
        }

        Log.d("DataSyncWorker", "User profile updated in SharedPreferences for userId=$userId")
        true
    } catch (e: Exception) {
        Log.e("DataSyncWorker", "Exception syncing current user", e)
        false
    }
}
