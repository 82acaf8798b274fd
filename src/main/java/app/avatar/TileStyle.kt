package app.avatar

/** The letter tile's style, as the call screen creates it. */
class TileStyle
