package com.selbelor.utilities.advertisement_v3;

import com.selbelor.Dog.MainMidlet;
import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.rectangle.Rectangle;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import vInAppAdEngine.VservBannerAd;

/**
 * Starts the application behind its start ad and runs the banner and full screen ads.
 */
public class BannerStarterImpl
{
    public static BannerStarterImpl mAdsHandler = new BannerStarterImpl();

    /**
     * The screen that resumeMainApp shows again once a full screen ad is done.
     */
    public static Displayable vservDisplayable = null;

    /**
     * Set when the block file ships with the application: it then runs without ads.
     */
    public static boolean mIsApplicationBlocked = false;

    /**
     * The purchase state. Nothing in the application buys, so it stays false.
     */
    public static boolean mIsApplicationFullVersion = false;

    /**
     * 1 shows the exit ad before the application ends.
     */
    public static int mShowAdsAdsAtExit = 1;

    private static String mAdsId;

    private Image mBanner = null;
    private IBannerChangeCallback mBannerCallback = null;
    private Canvas mBannerCanvas = null;
    private int mBannerX;
    private int mBannerY;

    /**
     * Keeps the screen size and the ads id, then shows the start ad; blocked or full versions
     * start at once.
     */
    public static void Start_MMIT_Method_v2(String aBlockFile, String aAdsId, int aWidth, int aHeight)
    {
        MMITMainMidlet.mScreenWidth = aWidth;
        MMITMainMidlet.mScreenHeight = aHeight;
        mAdsId = aAdsId;

        mIsApplicationBlocked = BannerStarterImpl.class.getResourceAsStream("/" + aBlockFile) != null;

        if (IsShowingAds())
        {
            MainMidlet.mMaintMidletS.LaunchAdsProvider1(1, null);
        }
        else
        {
            MainMidlet.mMaintMidletS.startMainApp();
        }
    }

    /**
     * Asks for a banner; the answer reaches vservAdReceived or vservAdFailed through MainMidlet.
     */
    public static void StartAdsModule()
    {
        if (IsShowingAds())
        {
            VservBannerAd.Request(mAdsId, MainMidlet.mMaintMidletS);
        }
    }

    private static boolean IsShowingAds()
    {
        return !mIsApplicationBlocked && !mIsApplicationFullVersion;
    }

    public void vservAdReceived(Object aBanner)
    {
        mBanner = (Image) aBanner;
        NotifyBannerChanged();
    }

    public void vservAdFailed(Object aReason)
    {
        mBanner = null;
        NotifyBannerChanged();
    }

    public void inneractiveOnReceiveAd()
    {
        vservAdReceived(mBanner);
    }

    public void inneractiveOnFailedToReceiveAd()
    {
        vservAdFailed(null);
    }

    public void inneractiveOnReceiveDefaultAd()
    {
        vservAdReceived(mBanner);
    }

    private void NotifyBannerChanged()
    {
        if (mBannerCallback != null)
        {
            mBannerCallback.BannerChangedNotification(mBanner != null);
        }
    }

    /**
     * Draws the banner at (aX, aY) when aTop, at the bottom of aCanvas when aBottom.
     */
    public void DrawGraphics(Graphics g, boolean aTop, boolean aBottom, IBannerChangeCallback aCallback, int aX, int aY, Canvas aCanvas)
    {
        mBannerCallback = aCallback;
        mBannerCanvas = aCanvas;
        mBannerX = aX;
        mBannerY = aY;
        if (mBanner == null)
        {
            return;
        }
        if (aTop)
        {
            g.drawImage(mBanner, aX, aY, 0);
        }
        if (aBottom)
        {
            g.drawImage(mBanner, aX, GetBottomBannerY(), 0);
        }
    }

    private int GetBottomBannerY()
    {
        return mBannerCanvas.getHeight() - mBanner.getHeight();
    }

    /**
     * A tap on the banner last drawn opens the full screen ad for its screen.
     */
    public boolean IsAdsClicked(int aX, int aY, boolean aTop, boolean aBottom)
    {
        if (mBanner == null || mBannerCanvas == null)
        {
            return false;
        }
        boolean clicked = (aTop && IsOnBanner(aX, aY, mBannerY)) || (aBottom && IsOnBanner(aX, aY, GetBottomBannerY()));
        if (clicked)
        {
            StartFullScreenAds(mBannerCanvas);
        }
        return clicked;
    }

    private boolean IsOnBanner(int aX, int aY, int aBannerY)
    {
        return new Rectangle(mBannerX, aBannerY, mBanner.getWidth(), mBanner.getHeight(), false).contains(aX, aY);
    }

    public void StartFullScreenAds(Canvas aCanvas)
    {
        MainMidlet.mMaintMidletS.LaunchAdsProvider1(2, aCanvas);
    }

    /**
     * The full version shows aCanvas at once.
     */
    public void StartFullScreenAdsSkipIfFull(Canvas aCanvas)
    {
        if (mIsApplicationFullVersion)
        {
            MainMidlet.mDisplay.setCurrent(aCanvas);
        }
        else
        {
            StartFullScreenAds(aCanvas);
        }
    }
}
