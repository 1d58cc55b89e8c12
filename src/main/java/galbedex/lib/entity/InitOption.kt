package galbedex.lib.entity

/** Options of MKMP.initialize. */
class InitOption(var autoInitMMKV: Boolean = true)
