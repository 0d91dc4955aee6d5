package com.sollalia.util.errorprinter;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

/**
 * Shows the error message in a dialog; without a display it is written to
 * the standard error.
 */
public class DialogErrorPrinter implements ErrorPrinter {

    private final String title;
    private final String buttonText;

    public DialogErrorPrinter(String title, String buttonText) {
        this.title = title;
        this.buttonText = buttonText;
    }

    @Override
    public void printMessage(String message) {
        if (GraphicsEnvironment.isHeadless()) {
            System.err.println(title + ": " + message);
            return;
        }
        JOptionPane.showOptionDialog(null, message, title, JOptionPane.DEFAULT_OPTION,
                JOptionPane.ERROR_MESSAGE, null, new Object[] {buttonText}, buttonText);
    }
}
