// Stand-in for Minecraft's player profile (com.mojang.authlib.GameProfile); see README.md.
package com.mojang.authlib

/**
 * Only the name is kept; the real profile also holds the player's UUID.
 */
class GameProfile(private val name: String) {
    fun name(): String = name
}
