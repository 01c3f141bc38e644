/*
 * Starts the application and keeps static references to itself, the Display and the menu and game
 * screens so other screens can switch what is shown. startApp records the display and hands
 * control to BannerStarterImpl; startMainApp, one of the VservInterface methods, sets mMidlet,
 * shows the splash and starts the ads module. The splash then calls StartMainMenu, whose Play
 * button calls startMainCanvas. Ad events from the Vserv and inneractive callbacks are forwarded
 * to BannerStarterImpl.mAdsHandler, and close goes through MMITExit, which may show an end ad.
 */
package com.selbelor.Dog;

import com.selbelor.utilities.advertisement_v3.BannerStarterImpl;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import vAdEngine.VservInterface;
import vAdEngine.VservManager;

import vInAppAdEngine.VservAdListener;

/**
 * 
 * Class for starting MainApplication or MIDlet
 * 
 * 
 */
public class MainMidlet extends MIDlet implements VservInterface,VservAdListener
{
    /**
     * Set only in startMainApp; SplashScreenView reaches StartMainMenu through it, so startMainApp
     * must run before the splash ends.
     */
    static MainMidlet mMidlet = null;

    public static MainMidlet mMaintMidletS = null;

    public static MainCnvas mCnvas;

    public static MainMenu mMenu;

    public static Display mDisplay;

    public SplashScreenView mSplashScreenView;

    public void startApp()
    {
        mDisplay = Display.getDisplay(this);
        mMaintMidletS=this;

        String BLOCK_FILE = "DanyTheDog_J2me";
        String ADS_ID = "YOUR_ADS_ID";
        int screenWidth = 320;
        int screenHeight = 240;

        // Hands startup to the ad module with a fixed 320x240 screen size; the splash is not shown
        // here.
        BannerStarterImpl.Start_MMIT_Method_v2(BLOCK_FILE, ADS_ID, screenWidth, screenHeight);
    }

    public void StartSplashScreen()
    {
        mSplashScreenView =new SplashScreenView(3000);
        mDisplay.setCurrent(mSplashScreenView);

    }

    public void StartMainMenu()
    {
        mMenu =new MainMenu(this);
        mDisplay.setCurrent(mMenu);
       
    }

    public void startMainCanvas()
    {
         // Each call builds a new game canvas and replaces the previous one in mCnvas.
         mCnvas = new MainCnvas(this);
         System.out.println("Starting MainCanvas");
        mDisplay.setCurrent(mCnvas);

    }

    /**
     * @see MIDlet
     */
    public void pauseApp()
    {
    }

    /**
     * @see MIDlet
     */
    public void destroyApp(boolean unconditional)
    {

    }
    
    public void close()
    {
    	MMITExit(false);
    }

	public void vservAdReceived(Object arg0) {
    	System.out.println("Ads received here in midlet");
    	BannerStarterImpl.mAdsHandler.vservAdReceived(arg0);
	}

	public void vservAdFailed(Object arg0) {
		System.out.println("Ads not received here in midlet");
		BannerStarterImpl.mAdsHandler.vservAdFailed(arg0);
		
	}

	public void inneractiveOnReceiveAd() {
		BannerStarterImpl.mAdsHandler.inneractiveOnReceiveAd();
		
	}

	public void inneractiveOnFailedToReceiveAd() {
		BannerStarterImpl.mAdsHandler.inneractiveOnFailedToReceiveAd();
		
	}

	public void inneractiveOnClickAd() {
		
	}

	public void inneractiveOnSkipAd() {
		
	}

	public void inneractiveOnReceiveDefaultAd() {
		BannerStarterImpl.mAdsHandler.inneractiveOnReceiveDefaultAd();		
	}

	public void constructorMainApp() {
		
	}

	public void startMainApp() 
	{
		mMidlet=this;
		mMaintMidletS=this;
		mDisplay = Display.getDisplay(this);
		StartSplashScreen();
		BannerStarterImpl.StartAdsModule();
	}

	public void resumeMainApp() {
		// Returns to the canvas saved by LaunchAdsProvider1 for a mid-position ad.
		Display.getDisplay(this).setCurrent(BannerStarterImpl.vservDisplayable);
		
	}

	public void LaunchAdsProvider1(int aPosition,Canvas aCanvas) {
		System.out.println("LaunchAdsProvider1");
		String position=null;
		// Position 1 gives a mandatory start ad, 2 a mid ad that saves aCanvas for resumeMainApp,
		// and any other value an end ad; MMITExit passes 3.
		if(aPosition==1)
		{
			position="start";
		}
		else if(aPosition==2)
		{
			BannerStarterImpl.vservDisplayable = aCanvas;
			position="mid";
		}
		else
		{
			destroyApp(true);
			position="end";
		}
		
		Hashtable vservConfigTableAd = new Hashtable();
		if(position=="start")
		{
			vservConfigTableAd.put("viewMandatory","true");
		}
		vservConfigTableAd.put("zoneId","YOUR_ZONE_ID");
		vservConfigTableAd.put("showAt",position );
		
		
		// The manager receives this midlet as its callback target along with the zone and position
		// settings.
		new VservManager(this, vservConfigTableAd);
		
	}

	public void MMITExit(boolean aDirectExit) 
	{
		if(aDirectExit)
		{
			destroyApp(true);
			notifyDestroyed();
		}
		else if(!BannerStarterImpl.mIsApplicationBlocked && !BannerStarterImpl.mIsApplicationFullVersion && BannerStarterImpl.mShowAdsAdsAtExit==1)
		{
			// An exit ad is shown only when the app is neither blocked nor full version and the
			// exit-ad flag is 1; notifyDestroyed is not called on this path.
			LaunchAdsProvider1(3,null);
		}
		else
		{
			destroyApp(true);
			notifyDestroyed();
		}
	}
}
