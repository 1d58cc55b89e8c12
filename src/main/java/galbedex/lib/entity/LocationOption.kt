package galbedex.lib.entity

/** Location settings held by MKMP; nothing customizes them yet. */
class LocationOption
