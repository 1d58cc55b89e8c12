package galbedex.lib

/** The library's data-binding mapper: its screens build their views in code, so it holds no layouts. */
class DataBinderMapperImpl : androidx.databinding.library.baseAdapters.DataBinderMapperImpl()
