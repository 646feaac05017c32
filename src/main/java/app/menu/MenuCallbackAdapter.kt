/*
 * Serves two roles through one target field: as a ProfileInstaller diagnostics callback it logs
 * result codes and forwards them to a receiver, and as a helper it parses JSON with a Gson
 * instance. The constructor used decides which object target holds.
 */
package app.menu

import android.util.Log
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable

class MenuCallbackAdapter : ProfileInstaller.DiagnosticsCallback {
    /**
     * onResultReceived casts this to ProfileInstallReceiver and parseJsonToMap casts it to Gson,
     * so it must hold the type the called method expects.
     */
    @JvmField
    var target: Any? = null
    constructor()
    constructor(target: Any?) {
        this.target = target
    }

    constructor(dummy: Int) {
        // 14 holds the Gson that converts romaji maps.
        target = when (dummy) {
            14 -> Gson()
            else -> null
        }
    }

    override fun onResultReceived(responseCode: Int, args: Any?) {
        // Codes without a branch here, such as 9, log an empty message.
        val msg = when (responseCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only 6, 7 and 8 log at error level, with args cast to a nullable Throwable; the code is
        // forwarded to target either way.
        if (responseCode == 6 || responseCode == 7 || responseCode == 8) {
            Log.e(
                "ProfileInstaller",
                msg,
                args as Throwable?
            )
        } else {
            Log.d("ProfileInstaller", msg)
        }
        (target as ProfileInstallReceiver).setResultCode(responseCode)
    }

    /**
     * Both arguments are ignored, so every diagnostic logs the same text.
     */
    override fun onDiagnosticReceived(code: Int, data: Any?) {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * The anonymous TypeToken keeps the generic map type at runtime, so Gson builds values as
     * Pair<String, Int>.
     */
    fun parseJsonToMap(json: String): Map<String, Any?> {
        return (target as Gson).fromJson(json, object : TypeToken<Map<String, @JvmSuppressWildcards Pair<String, Int>>>() {}.type)
    }
}
