package com.sollalia.util.errorprinter;

/**
 * Shows an error message to the user.
 */
public interface ErrorPrinter {

    void printMessage(String message);
}
