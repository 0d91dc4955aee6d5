/*
 * Holds the position and size of one layout element as four mutable int fields, read and written
 * through plain accessors with no range checks, so negative or zero sizes are stored as given.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

import java.io.Serializable;

/**
 * Position and size of an element in the graphical layout of a view or an
 * association.
 */
public class BoundsVO implements Serializable {

    protected static final long serialVersionUID = -6690937219432826214L;

    private int x;
    private int y;
    private int width;
    private int height;

    /**
     * Leaves x, y, width and height at 0 until the setters fill them.
     */
    public BoundsVO() {
        super();
    }

    public BoundsVO(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        // Prints the four values in constructor order, so new BoundsVO(10, 20, 100, 50) gives
        // "[10, 20, 100, 50]".
        return "[" + x + ", " + y + ", " + width + ", " + height + "]";
    }
}
