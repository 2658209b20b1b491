// Stand-in for the host mod's profile requests: the profile server is a folder of JSON files; see README.md.
package com.odtheking.odin.utils.network.hypixelapi

import com.google.gson.Gson
import java.io.File

object RequestUtils {
    /** Reads <name>.json from the folder that -Dodin.profiles names (default: profiles). */
    fun getProfile(name: String): Result<HypixelData.PlayerInfo> = runCatching {
        val file = File(System.getProperty("odin.profiles", "profiles"), "$name.json")
        Gson().fromJson(file.readText(), HypixelData.PlayerInfo::class.java) ?: error("empty profile ${file.path}")
    }
}
