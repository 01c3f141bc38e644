package com.selbelor.utilities.rectangle;

/**
 * An area of the screen. It holds the points from (x, y) up to, but not including, (x + width,
 * y + height).
 */
public class Rectangle
{
    private int mX;
    private int mY;
    private int mWidth;
    private int mHeight;

    /**
     * aUnused is not read: every caller passes false.
     */
    public Rectangle(int aX, int aY, int aWidth, int aHeight, boolean aUnused)
    {
        mX = aX;
        mY = aY;
        mWidth = aWidth;
        mHeight = aHeight;
    }

    public boolean contains(int aX, int aY)
    {
        return aX >= mX && aX < mX + mWidth && aY >= mY && aY < mY + mHeight;
    }
}
