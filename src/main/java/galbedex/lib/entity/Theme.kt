package galbedex.lib.entity

/** The library's default screen theme; nothing customizes it yet. */
class Theme
