package com.selbelor.utilities.canvas;

import com.selbelor.utilities.buttonclass.ButtonImageName;

import javax.microedition.lcdui.Displayable;

/**
 * The about image at (aX, aY) over a background colour, with a back button at the bottom right.
 */
public class AboutCanvas extends AboutProductCanvas
{
    /**
     * aUnused is not read: the only caller passes null.
     */
    public AboutCanvas(String aImage, Displayable aPrevious, ButtonImageName aButton, Object aUnused, int aX, int aY)
    {
        super(aImage, aButton.mButtonNormalImg, aButton.mButtonPressedImg, aPrevious);
        mImageX = aX;
        mImageY = aY;
    }

    public void setBackgroundColor(int aColor)
    {
        mBackgroundColor = aColor;
    }
}
