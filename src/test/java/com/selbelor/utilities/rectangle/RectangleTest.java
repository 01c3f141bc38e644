/*
 * Checks that a Rectangle at 10, 20 with sizes 30 and 40 holds x 10 to 39 and y 20 to 59, so its
 * right edge at x 40 and its bottom edge at y 60 lie outside.
 */
package com.selbelor.utilities.rectangle;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RectangleTest
{
    @Test
    public void holdsItsTopLeftEdgesButNotItsBottomRightOnes()
    {
        Rectangle rectangle = new Rectangle(10, 20, 30, 40, false);
        assertTrue(rectangle.contains(10, 20));
        assertTrue(rectangle.contains(39, 59));
        assertFalse(rectangle.contains(9, 30));
        assertFalse(rectangle.contains(20, 19));
        assertFalse(rectangle.contains(40, 30));
        assertFalse(rectangle.contains(20, 60));
    }
}
