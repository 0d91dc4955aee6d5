/*
 * Checked exception that ProductInfoChecker throws when connecting to a server or reading its
 * products fails.
 */
package com.sollalia.util.management;

/**
 * Product Exception for ProductInfoChecker
 *
 */
public class ProductInfoCheckerException extends Exception {

    public ProductInfoCheckerException(String msg) {
        super(msg);
    }
    
    public ProductInfoCheckerException(String msg, Exception e) {
        super(msg);
    }

}
