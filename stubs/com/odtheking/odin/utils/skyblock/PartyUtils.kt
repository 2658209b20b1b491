// Stand-in for the host mod's party tracking; see README.md.
package com.odtheking.odin.utils.skyblock

import com.odtheking.odin.OdinMod
import com.odtheking.odin.events.ChatPacketEvent
import com.odtheking.odin.events.core.EventBus

object PartyUtils {
    /** Taken from the server's party list line, e.g. "Party Leader: [MVP+] Name ●". */
    var partyLeader: String? = null

    private val leaderRegex = Regex("""^Party Leader: (?:\[[^\]]+\] )?(\w{1,16}) ●""")

    init {
        EventBus.registerListener(javaClass, ChatPacketEvent::class.java, 0, false) { event ->
            leaderRegex.find((event as ChatPacketEvent).value)?.let { partyLeader = it.groupValues[1] }
        }
    }

    fun isLeader(): Boolean = partyLeader.equals(OdinMod.mc.field_1724?.method_7334()?.name(), ignoreCase = true)
}
