package com.sysanex.decorationc;

/**
 * The app's own checked exception for misuse it detects (e.g. a widget missing its attributes).
 */
public class CustomException extends Exception {

    public CustomException(String message) {
        super(message);
    }
}
