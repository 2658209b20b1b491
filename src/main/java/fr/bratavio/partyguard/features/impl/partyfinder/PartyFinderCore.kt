/*
 * Watches incoming chat for party finder join lines and, for each joiner other than the local
 * player, fetches their profile inside a coroutine. It can then show dungeon stats and a clickable
 * kick line, and, when auto kick is on and the local player leads the party, decides whether to
 * kick. Kick decisions come from PartyKickEvaluator. Kicked names go into the shared
 * PartyKickState.kickedList, so a cached rejoiner is kicked without a fresh check. Each step is
 * gated by the settings declared on this object.
 */
package fr.bratavio.partyguard.features.impl.partyfinder

import com.odtheking.odin.OdinMod
import com.odtheking.odin.clickgui.settings.AlwaysActive
import com.odtheking.odin.clickgui.settings.Setting.Companion.withDependency
import com.odtheking.odin.clickgui.settings.impl.ActionSetting
import com.odtheking.odin.clickgui.settings.impl.BooleanSetting
import com.odtheking.odin.commands.fetchAndDisplayCataStats
import com.odtheking.odin.events.ChatPacketEvent
import com.odtheking.odin.events.core.EventBus
import com.odtheking.odin.features.Module
import com.odtheking.odin.utils.modMessage
import com.odtheking.odin.utils.sendCommand
import com.odtheking.odin.utils.handlers.schedule
import com.odtheking.odin.utils.network.hypixelapi.RequestUtils
import com.odtheking.odin.utils.skyblock.PartyUtils

import fr.bratavio.partyguard.utils.Category

import kotlinx.coroutines.launch

import net.minecraft.class_2558
import net.minecraft.class_2561

@AlwaysActive
object PartyFinderCore : Module(
    name = "Party Finder",
    category = Category.PartyFinder,
    description = "Stats display and autokick when players join your party finder group.",
    toggled = true
) {
    val statsDisplay: Boolean by BooleanSetting("Stats Display", default = true, "Displays stats of players who join your party.")
    val sendKickLine by BooleanSetting("Send Kick Line", default = true, description = "Sends a clickable line to kick a player.")
        .withDependency { statsDisplay }
    val autoKickToggle: Boolean by BooleanSetting("Auto Kick", default = true, "Automatically kicks players who don't meet enabled filters.")
    val debug: Boolean by BooleanSetting("Debug", default = false, "Prints kick checks to chat.")
        .withDependency { autoKickToggle }
    val informKicked: Boolean by BooleanSetting("Inform Kicked", default = false, "Informs the player why they were kicked.")
        .withDependency { autoKickToggle }
    val kickCache by BooleanSetting("Kick Cache", default = true, "Caches kicked players to automatically kick when they attempt to rejoin.")
        .withDependency { autoKickToggle }
    /**
     * Empties the shared kick list, so previously kicked players are checked against the filters
     * again if they rejoin.
     */
    val clearCache by ActionSetting("Clear Cache", "Clears the kick list cache.") {
        PartyKickState.kickedList.clear()
    }.withDependency { autoKickToggle && kickCache }

    /**
     * Accepts an optional bracketed rank before the name and captures a name of 1 to 16 word
     * characters. For example, "Party Finder > [MVP+] Steve joined the dungeon group!" captures
     * "Steve". Only the start is anchored, so trailing text is allowed.
     */
    private val pfRegex = Regex("""^Party Finder > (?:\[[^\]]+\] )?(\w{1,16}) joined the dungeon group!""")

    init {
        // Registered once when the object is initialised; the handler itself checks the enabled
        // state on every packet.
        EventBus.registerListener(this.javaClass, ChatPacketEvent::class.java, 0, false) { onChatPacket(it as ChatPacketEvent) }
    }

    private fun debugMsg(msg: String) {
        if (debug) modMessage("§7PartyGuard: $msg")
    }

    private fun onChatPacket(event: ChatPacketEvent) {
        if (!enabled || (!statsDisplay && !autoKickToggle)) return
        val match = pfRegex.find(event.value) ?: return
        val username = match.groupValues[1].trim()
        // If no local player exists, selfUser is null and the comparison is false, so no joiner is
        // skipped.
        val selfUser = mc.field_1724?.method_7334()?.name()
        if (username.equals(selfUser, ignoreCase = true)) return

        // The profile request runs here instead of in the chat handler, so the handler returns at
        // once.
        OdinMod.scope.launch {
            debugMsg("Detected $username joining party finder group")
            val profileResult = RequestUtils.getProfile(username)

            // The Result is passed whole, failure included, before any kick logic runs.
            if (statsDisplay) fetchAndDisplayCataStats(profileResult)

            if (sendKickLine) {
                val kickMsg = class_2561.method_43470("§aPress to kick $username").method_27694 {
                    it.method_10958(class_2558.class_10609("/party kick $username"))
                }
                modMessage(kickMsg)
            }

            // The cache check comes before the filter check, so cached players are kicked even
            // when no filters are active.
            if (autoKickToggle && PartyUtils.isLeader()) {
                if (kickCache && username in PartyKickState.kickedList) {
                    sendCommand("party kick $username")
                    modMessage("Kicked $username since they have been kicked previously.")
                    return@launch
                }
                if (!PartyKickEvaluator.hasActiveFilters()) {
                    modMessage("§cPartyGuard: Auto Kick enabled but no filters are active.")
                    return@launch
                }
                // A failed fetch ends only the kick path, since stats display was already
                // attempted with the same Result.
                val profile = profileResult.getOrElse { e ->
                    modMessage("§cPartyGuard: failed to fetch $username (${e.message})")
                    return@launch
                }
                // Uses the member entry for the player's uuid in the selected profile; this is
                // null when no profile is selected or the uuid has no entry.
                val member = profile.profileData.profiles
                    .firstOrNull { it.selected }
                    ?.members?.get(profile.uuid)
                if (member == null) {
                    modMessage("§cPartyGuard: no member data for $username")
                    return@launch
                }
                // A null result means every active filter passed; otherwise the value is the
                // reason text used in the messages below.
                val kickReason = PartyKickEvaluator.evaluate(member)
                if (kickReason == null) {
                    debugMsg("$username passed all checks")
                } else {
                    if (informKicked) {
                        // Kick a few ticks later so the reason reaches party chat first
                        schedule(6) { sendCommand("party kick $username") }
                        sendCommand("pc Kicked $username for: $kickReason")
                    } else {
                        sendCommand("party kick $username")
                    }
                    // Added whatever the Kick Cache setting is; that setting only controls whether
                    // the list is consulted on rejoin.
                    PartyKickState.kickedList.add(username)
                    modMessage("Kicking $username for: $kickReason")
                }
            } else if (autoKickToggle) {
                // Prints only when Debug is on, through debugMsg.
                debugMsg("Skipped $username: not party leader (leader=${PartyUtils.partyLeader})")
            }
        }
    }
}
