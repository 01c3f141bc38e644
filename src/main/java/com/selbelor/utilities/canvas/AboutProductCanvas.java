/*
 * Shows one image over a filled background with a back button, and returns to the screen it was
 * opened from. The constructor places the button from the screen size that
 * BannerStarterImpl.Start_MMIT_Method_v2 stored, so that size must be set before any instance is
 * built. A hit on the button calls ButtonClickNotification, which goes to Exit, the same method
 * the Back command calls, and Exit makes mPrevious current.
 */
package com.selbelor.utilities.canvas;

import com.selbelor.Dog.MainMidlet;
import com.selbelor.utilities.MMITMidlet.IExitNotifierInterface;
import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.buttonclass.ButtonClass;
import com.selbelor.utilities.buttonclass.IButtonInterface;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A full screen image with a back button. The button and the Back command show the previous
 * screen again.
 */
public class AboutProductCanvas extends Canvas implements IButtonInterface, IExitNotifierInterface
{
    /**
     * Package-private so AboutCanvas can move the image and set the colour; here they stay 0,
     * which draws at the top left over black.
     */
    Image mImage;
    int mImageX = 0;
    int mImageY = 0;
    int mBackgroundColor = 0;
    ButtonClass mBackButton;
    Displayable mPrevious;

    /**
     * The back button starts at the bottom right corner of the screen.
     */
    public AboutProductCanvas(String aImage, String aButtonImg, String aButtonPressedImg, Displayable aPrevious)
    {
        setFullScreenMode(true);
        mImage = MMITMainMidlet.loadImage(aImage);
        mPrevious = aPrevious;
        mBackButton = new ButtonClass(aButtonImg, aButtonPressedImg, 0, 0, 0, this);
        // For example, on a 320 by 240 screen with a 40 by 30 button image, the button starts at
        // (280, 210).
        SetXYPositionOfButton(MMITMainMidlet.GetScreenWidth() - mBackButton.GetWidthOfImage(), MMITMainMidlet.GetScreenHeight() - mBackButton.GetHeightOfImage());
        MMITMainMidlet.SetBackCommand(this, this);
    }

    public void SetXYPositionOfButton(int aX, int aY)
    {
        mBackButton.SetCordinates(aX, aY);
    }

    protected void paint(Graphics g)
    {
        g.setColor(mBackgroundColor);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(mImage, mImageX, mImageY, 0);
        mBackButton.DrawButtons(g);
    }

    protected void pointerPressed(int x, int y)
    {
        mBackButton.IsButtonPointerPressed(x, y);
        // Repaints after every tap, hit or not; the button has already cleared its pressed flag,
        // so the normal image is drawn.
        repaint();
    }

    public void ButtonClickNotification(int aButtonId)
    {
        Exit();
    }

    public void Exit()
    {
        MainMidlet.mDisplay.setCurrent(mPrevious);
    }
}
