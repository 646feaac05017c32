package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of the romaji map detail destination (nav_graph: mapId, a long), read by navArgs(). */
data class RomajiMapDetailFragmentArgs(val mapId: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RomajiMapDetailFragmentArgs {
            bundle.classLoader = RomajiMapDetailFragmentArgs::class.java.classLoader
            require(bundle.containsKey("mapId")) { "Required argument \"mapId\" is missing and does not have an android:defaultValue" }
            return RomajiMapDetailFragmentArgs(bundle.getLong("mapId"))
        }
    }
}
