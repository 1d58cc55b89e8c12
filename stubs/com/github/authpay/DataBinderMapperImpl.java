// Stands in for the payment library's data-binding mapper; the stand-in library has no layouts.
package com.github.authpay;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
