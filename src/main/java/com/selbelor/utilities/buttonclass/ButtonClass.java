package com.selbelor.utilities.buttonclass;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.rectangle.Rectangle;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A touch button drawn from two images: the pressed one while a hit is being handled, so the
 * repaint that follows shows the normal one again.
 */
public class ButtonClass
{
    /**
     * Whether the screens play their sounds. Nothing in the app turns it off.
     */
    public static boolean mSoundOnStatus = true;

    private Image mNormalImage;
    private Image mPressedImage;
    private int mX;
    private int mY;
    private int mId;
    private IButtonInterface mNotifier;
    private boolean mIsPressed = false;

    public ButtonClass()
    {
    }

    public ButtonClass(String aNormalImg, String aPressedImg, int aX, int aY, int aId, IButtonInterface aNotifier)
    {
        mNormalImage = MMITMainMidlet.loadImage(aNormalImg);
        mPressedImage = MMITMainMidlet.loadImage(aPressedImg);
        mX = aX;
        mY = aY;
        mId = aId;
        mNotifier = aNotifier;
    }

    public int GetWidthOfImage()
    {
        return mNormalImage.getWidth();
    }

    public int GetHeightOfImage()
    {
        return mNormalImage.getHeight();
    }

    public void SetCordinates(int aX, int aY)
    {
        mX = aX;
        mY = aY;
    }

    public void DrawButtons(Graphics g)
    {
        g.drawImage(mIsPressed ? mPressedImage : mNormalImage, mX, mY, 0);
    }

    /**
     * A hit reports the button's id to its IButtonInterface and returns true.
     */
    public boolean IsButtonPointerPressed(int aX, int aY)
    {
        if (!new Rectangle(mX, mY, GetWidthOfImage(), GetHeightOfImage(), false).contains(aX, aY))
        {
            return false;
        }
        mIsPressed = true;
        mNotifier.ButtonClickNotification(mId);
        mIsPressed = false;
        return true;
    }
}
