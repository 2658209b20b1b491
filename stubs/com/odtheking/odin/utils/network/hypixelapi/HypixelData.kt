// Stand-in for the host mod's profile data, with the fields that the mod reads; see README.md.
package com.odtheking.odin.utils.network.hypixelapi

/** Every field has a default, so a profile file holds only what it needs. */
object HypixelData {
    data class PlayerInfo(val name: String = "", val uuid: String = "", val profileData: ProfilesData = ProfilesData())

    data class ProfilesData(val profiles: List<Profile> = emptyList())

    data class Profile(val selected: Boolean = false, val members: Map<String, MemberData> = emptyMap())

    data class MemberData(
        val inventoryApi: Boolean = false,
        val magicalPower: Int = 0,
        val assumedMagicalPower: Int = 0,
        val dungeons: DungeonsData = DungeonsData(),
        val playerStats: PlayerStats = PlayerStats(),
        val pets: PetsData = PetsData(),
        val allItems: List<ItemData?> = emptyList()
    )

    data class DungeonsData(
        val dungeonTypes: DungeonTypes = DungeonTypes(),
        val secrets: Long = 0,
        val selectedClass: String? = null,
        val classes: Map<String, ClassData> = emptyMap()
    )

    data class DungeonTypes(val catacombs: DungeonTypeData = DungeonTypeData(), val mastermode: DungeonTypeData = DungeonTypeData())

    /** By floor number as a string: S+ times in milliseconds, and completions. */
    data class DungeonTypeData(val fastestTimeSPlus: Map<String, Int> = emptyMap(), val tierComps: Map<String, Double> = emptyMap())

    data class ClassData(val experience: Double = 0.0)

    data class PlayerStats(val bloodMobKills: Int = 0)

    data class PetsData(val pets: List<Pet> = emptyList())

    data class Pet(val type: String = "")

    data class ItemData(val id: String = "", val lore: List<String> = emptyList())
}
