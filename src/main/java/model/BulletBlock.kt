package model

/** A titled list of bullet points (the delete account screen's blocks). */
data class BulletBlock(val title: String, val items: List<String>)
