// Stand-in for the host mod's chat event: one chat line from the server; see README.md.
package com.odtheking.odin.events

class ChatPacketEvent(val value: String)
