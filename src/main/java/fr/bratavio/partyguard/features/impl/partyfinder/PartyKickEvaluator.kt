/*
 * Checks a party member's Hypixel profile data against whichever party-finder filters are switched
 * on and builds a kick reason. Each filter lives in its own settings object with an enabled flag,
 * and evaluate reads those flags along with their thresholds, then tests the matching fields of
 * HypixelData.MemberData. Failed checks add text to a shared list, which is joined into one string
 * at the end. A player with the inventory API off is rejected at once, and the MP, item and Wither
 * Impact checks are skipped when that API is off.
 */
package fr.bratavio.partyguard.features.impl.partyfinder

import com.odtheking.odin.utils.calculateDungeonLevel
import com.odtheking.odin.utils.formatNumber
import com.odtheking.odin.utils.formatTime
import com.odtheking.odin.utils.network.hypixelapi.HypixelData
import com.odtheking.odin.utils.skyblock.dungeon.Floor
import kotlin.math.floor

object PartyKickEvaluator {

    /**
     * True as soon as any one of the ten filter objects is enabled, so a caller can skip
     * evaluation when nothing is configured.
     */
    fun hasActiveFilters(): Boolean =
        PartyFinderPb.enabled ||
            PartyFinderSecrets.enabled ||
            PartyFinderGlobalMp.enabled ||
            PartyFinderInventoryApi.enabled ||
            PartyFinderCompletions.enabled ||
            PartyFinderPets.enabled ||
            PartyFinderClassMp.enabled ||
            PartyFinderItems.enabled ||
            PartyFinderWitherImpact.enabled ||
            PartyFinderClass.enabled

    /**
     * Returns null when every enabled check passes, and otherwise returns the failure messages
     * joined with ", ".
     */
    fun evaluate(member: HypixelData.MemberData): String? {
        val reasons = mutableListOf<String>()

        // The early return drops every other reason, so this message is the only one the caller
        // sees.
        if (PartyFinderInventoryApi.enabled && !member.inventoryApi) {
            return "Inventory API is off"
        }

        val apiAvailable = member.inventoryApi

        if (PartyFinderPb.enabled) {
            // For example, "5:30" gives 330, which is the slowest allowed S+ time in seconds.
            val maxSeconds = parseTimeToSeconds(PartyFinderPb.minPbTime)
            if (maxSeconds == null) {
                reasons.add("Invalid Minimum PB format (use M:SS)")
            } else {
                val dungeon = if (!PartyFinderPb.mmToggle) {
                    member.dungeons.dungeonTypes.catacombs
                } else {
                    member.dungeons.dungeonTypes.mastermode
                }
                val prefix = if (PartyFinderPb.mmToggle) "m" else "f"
                val floorName = PartyFinderPb.selectedPbFloorName

                // The S+ times are keyed by floor number as a string, with the entrance floor as
                // "0" and F3 or M3 as "3". The master mode toggle above picks which map is read.
                val pbMs = dungeon.fastestTimeSPlus[when (PartyFinderPb.selectedPbFloor) {
                    Floor.E -> 0
                    Floor.F1, Floor.M1 -> 1
                    Floor.F2, Floor.M2 -> 2
                    Floor.F3, Floor.M3 -> 3
                    Floor.F4, Floor.M4 -> 4
                    Floor.F5, Floor.M5 -> 5
                    Floor.F6, Floor.M6 -> 6
                    Floor.F7, Floor.M7 -> 7
                }.toString()]

                // With a limit of 330 s and a PB of 345000 ms, 345 is over 330 and the check
                // fails. A missing key gives null and produces the "couldn't confirm" reason.
                if (pbMs != null && maxSeconds < pbMs / 1000) {
                    reasons.add("Did not meet time req for $prefix$floorName: " +
                        formatTime(pbMs.toLong()) + "/" +
                        formatTime(maxSeconds * 1000L, 0))
                } else if (pbMs == null) {
                    // No S+ time recorded for this floor
                    reasons.add("Couldn't confirm completion status for $prefix$floorName")
                }
            }
        }

        if (PartyFinderSecrets.enabled) {
            // A quarter of the blood mob kills is added to the secret count before the comparison.
            val secrets = member.dungeons.secrets + member.playerStats.bloodMobKills / 4
            // secretsMin is in thousands, so a setting of 10 requires 10000.
            if (secrets < PartyFinderSecrets.secretsMin * 1000) {
                reasons.add("Did not meet secret req: " +
                    formatNumber(secrets.toString()) + "/" + PartyFinderSecrets.secretsMin + "k")
            }
        }

        if (PartyFinderGlobalMp.enabled && apiAvailable) {
            if (member.magicalPower < PartyFinderGlobalMp.magicalPowerReq) {
                reasons.add("Did not meet mp req: " + member.magicalPower + "/" + PartyFinderGlobalMp.magicalPowerReq)
            }
        }

        if (PartyFinderCompletions.enabled) {
            val isMM = when (PartyFinderCompletions.selectedFloor) {
                Floor.E, Floor.F1, Floor.F2, Floor.F3, Floor.F4, Floor.F5, Floor.F6, Floor.F7 -> false
                Floor.M1, Floor.M2, Floor.M3, Floor.M4, Floor.M5, Floor.M6, Floor.M7 -> true
            }
            val tierComps = if (isMM) {
                member.dungeons.dungeonTypes.mastermode.tierComps
            } else {
                member.dungeons.dungeonTypes.catacombs.tierComps
            }
            val metric = tierComps[when (PartyFinderCompletions.selectedFloor) {
                Floor.E -> 0
                Floor.F1, Floor.M1 -> 1
                Floor.F2, Floor.M2 -> 2
                Floor.F3, Floor.M3 -> 3
                Floor.F4, Floor.M4 -> 4
                Floor.F5, Floor.M5 -> 5
                Floor.F6, Floor.M6 -> 6
                Floor.F7, Floor.M7 -> 7
            }.toString()]
            // A floor with no entry counts as 0 completions.
            val completions = metric?.toInt() ?: 0
            if (completions < PartyFinderCompletions.minCompletions) {
                reasons.add("Insufficient ${PartyFinderCompletions.selectedFloorName} completions: " +
                    completions + "/" + PartyFinderCompletions.minCompletions)
            }
        }

        if (PartyFinderPets.enabled && PartyFinderPets.selectedPetTypes.isNotEmpty()) {
            // Pet types are uppercased, and each selected type must match one of these strings
            // exactly.
            val petTypes = member.pets.pets.map { it.type.uppercase() }
            // When requireAllPets is on, every selected pet must be present. Otherwise one of them
            // is enough.
            val hasPets = if (PartyFinderPets.requireAllPets) {
                PartyFinderPets.selectedPetTypes.all { it in petTypes }
            } else {
                PartyFinderPets.selectedPetTypes.any { it in petTypes }
            }
            if (!hasPets) {
                reasons.add("Missing required pets: " + PartyFinderPets.selectedPetLabels.joinToString(", "))
            }
        }

        if (PartyFinderClassMp.enabled && apiAvailable) {
            val selected = member.dungeons.selectedClass?.lowercase()
            if (selected == null) {
                reasons.add("No dungeon class selected")
            } else {
                val required = PartyFinderClassMp.mpRequirementForClass(selected)
                if (required == null) {
                    reasons.add("Unknown class: $selected")
                } else {
                    // Uses assumedMagicalPower when the reported magical power is exactly 0.
                    val mp = if (member.magicalPower != 0) member.magicalPower else member.assumedMagicalPower
                    if (mp < required) {
                        reasons.add("Insufficient MP for " + selected.replaceFirstChar { it.titlecase() } + ": " + mp + "/" + required)
                    }
                }
            }
        }

        if (PartyFinderClass.enabled) {
            val selected = member.dungeons.selectedClass?.lowercase()
            // A member with no selected class gets "none" in the message and always fails here.
            if (selected != PartyFinderClass.requiredClassKey) {
                reasons.add("Wrong class: ${selected ?: "none"}/${PartyFinderClass.requiredClassName}")
            } else {
                // A class with no entry is treated as 0.0 experience, and the computed level is
                // floored to a whole number.
                val level = floor(calculateDungeonLevel(member.dungeons.classes[PartyFinderClass.requiredClassKey]?.experience ?: 0.0)).toInt()
                if (level < PartyFinderClass.minClassLevel) {
                    reasons.add("Class level too low: " + level + "/" + PartyFinderClass.minClassLevel)
                }
            }
        }

        // When the API is off the list stays empty, although both item checks below are gated on
        // apiAvailable anyway.
        val items = if (apiAvailable) member.allItems.filterNotNull() else emptyList()
        if (apiAvailable && PartyFinderItems.enabled && PartyFinderItems.selectedItems.isNotEmpty()) {
            val itemIds = items.map { it.id }
            if (!PartyFinderItems.hasRequiredItems(itemIds)) {
                reasons.add("Missing required items: " + PartyFinderItems.selectedItemLabels.joinToString(", "))
            }
        }
        if (apiAvailable && PartyFinderWitherImpact.enabled) {
            // Passes if any lore line of any item contains the text "Wither Impact".
            val hasWitherImpact = items.any { item -> item.lore.any { it.contains("Wither Impact") } }
            if (!hasWitherImpact) {
                reasons.add("Missing Wither Impact")
            }
        }

        return if (reasons.isNotEmpty()) reasons.joinToString(", ") else null
    }

    fun parseTimeToSeconds(input: String): Int? {
        // Accept strictly M:SS where minutes is digits and seconds is 1-2 digits, < 60
        val regex = Regex("^(\\d+):(\\d{1,2})$")
        val match = regex.find(input.trim()) ?: return null
        val (minutesStr, secondsStr) = match.destructured
        val seconds = secondsStr.toInt()
        // The regex already allows only one or two digits, so this check rejects seconds from 60
        // to 99. For example, "2:75" returns null and "2:05" returns 125.
        if (seconds !in 0..59) return null
        return minutesStr.toInt() * 60 + seconds
    }
}
