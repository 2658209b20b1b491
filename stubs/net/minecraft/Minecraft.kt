// Stand-in for the Minecraft client classes that the mod calls, under their intermediary names:
// the client, its player and chat text with a run-command click; see README.md.
package net.minecraft

import com.mojang.authlib.GameProfile

/** The client; field_1724 is the player, whose name comes from -Dplayer.name. */
class class_310 {
    val field_1724: class_746? = class_746()
}

class class_746 {
    fun method_7334(): GameProfile = GameProfile(System.getProperty("player.name", "Player"))
}

/** Chat text; method_43470 makes a literal text. */
interface class_2561 {
    companion object {
        fun method_43470(text: String): class_5250 = class_5250(text, class_2583())
    }
}

class class_5250(val text: String, val style: class_2583) : class_2561 {
    fun method_27694(styler: (class_2583) -> class_2583): class_5250 = class_5250(text, styler(style))
}

/** Text style; method_10958 sets the click event. */
class class_2583(val clickEvent: class_2558? = null) {
    fun method_10958(event: class_2558): class_2583 = class_2583(event)
}

/** Click event; class_10609 runs a command when the text is clicked. */
interface class_2558 {
    class class_10609(val command: String) : class_2558
}
