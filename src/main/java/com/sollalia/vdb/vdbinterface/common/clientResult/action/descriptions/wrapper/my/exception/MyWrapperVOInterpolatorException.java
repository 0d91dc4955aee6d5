package com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.wrapper.my.exception;

/**
 * Exception thrown when interpolating a MyWrapperVO through an interpolator.
 */
public class MyWrapperVOInterpolatorException extends Exception {

    /** SerialVersionUID. */
    private static final long serialVersionUID = 4280598789734924307L;
    
    
    /**
     * Constructor.
     * @param message the message
     */
    public MyWrapperVOInterpolatorException(final String message) {
        super(message);
    }
    
    
    /**
     * Constructor.
     * @param stringToInterpolate the string that was to be interpolated
     * @param e the exception from the interpolation engine
     */
    public MyWrapperVOInterpolatorException(final String stringToInterpolate, final Exception e) {
        // Only e's message goes into the text; e is not attached as the cause.
        this("Interpolate Error: '" + stringToInterpolate + "': " + e.getMessage());
    }
    
    
    /**
     * Constructor.
     * @param stringToInterpolate the string that was to be interpolated
     * @param invalidToken the token that was unexpected by the interpolator engine
     */
    public MyWrapperVOInterpolatorException(final String stringToInterpolate, final String invalidToken) {
        // For example: Interpolate Error: 'x${a': Invalid token '${'
        this("Interpolate Error: '" + stringToInterpolate + "': Invalid token '" + invalidToken + "'");
    }
}
