// Stands in for the conversion failure of the maker's HTTP client com.github.http.
package com.github.http.exception;

public class ConvertException extends RuntimeException {
    public ConvertException(String message) {
        super(message);
    }

    public ConvertException(String message, Throwable cause) {
        super(message, cause);
    }
}
