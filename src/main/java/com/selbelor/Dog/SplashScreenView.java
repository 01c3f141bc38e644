/*
 * Shows two splash images in turn, each for timeout milliseconds, then opens the main menu through
 * MainMidlet.mMidlet.StartMainMenu. showNotify resets to the first image and arms a Timer whose
 * CountDown task calls showNextImage, which either advances, plays a sound and re-arms the timer,
 * or closes the splash after the last image. A key press skips ahead, and a touch also stops any
 * playing sound first. A currentImage of -1 means no image; after closing, it stops later timer or
 * key events from doing anything.
 */
package com.selbelor.Dog;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.buttonclass.ButtonClass;
import com.selbelor.utilities.media.AudioManager;
import com.selbelor.utilities.media.IAudioManagerCallback;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class SplashScreenView extends GameCanvas implements IAudioManagerCallback {

	private Image[] images;
	private int currentImage = -1;
	private int timeout;
	private Displayable next;
	private Display display;
	private Timer timer;
	private static String SPLASH_1 = "splashscreen/splash.jpg";
	private static String SPLASH_2 = "splashscreen/splash1.jpg";
	/**
	 * Static, so it holds the hasPointerEvents value from the most recently built splash.
	 */
	public static boolean mIsTouchSupported;

	private AudioManager mSoundManager = null;
	
	public SplashScreenView(int timeout) {
		super(false);
		mIsTouchSupported = hasPointerEvents();
		 
        try
        {
        // If AudioManager cannot be created, the error is printed and mSoundManager keeps its null
        // value; the splash then runs without sound.
        mSoundManager = AudioManager.getInstance(this);
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
        
        images = new Image[2];
        images[0] = MMITMainMidlet.loadImage(SPLASH_1);
        images[1] = MMITMainMidlet.loadImage(SPLASH_2);
        
		this.timeout = timeout;
		setFullScreenMode(true);

		if (images == null || images.length <= 0) {
			currentImage = -1;
		}
		else{
			currentImage=0;
		}
	}

	public void paint(Graphics graphics) {
		if (currentImage != -1)
		{
			// Draws the current image centred on the screen.
			graphics.drawImage(images[currentImage], getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
		}
		else{
			// With no current image the screen is filled dark red instead.
			graphics.setColor(80, 0, 0);
			graphics.fillRect(0, 0, getWidth(), getHeight());
		}

	}

	protected void pointerPressed(int x, int y) {
		if (mSoundManager != null) {
			mSoundManager.stopAll();
		}
		showNextImage();
		AudioManagerCompleted(1);
	}

	protected void keyPressed(int keyCode) {
		showNextImage();
	}

	protected void hideNotify() 
	{
		if (mSoundManager != null) {
			mSoundManager.stopAll();
		}
	}

	protected void showNotify() 
	{
		if (images == null || images.length <= 0)
		{
			currentImage = -1;
		}
		else
		{
			currentImage=0;
		}
		
		scheduleTimer();
	}

	private void scheduleTimer() {
		try{
			// Only the newest count-down may advance the splash.
			if (timer != null) {
				timer.cancel();
			}
			timer = new Timer();
			// CountDown runs on the timer's thread, so showNextImage is reached from there as well
			// as from key and touch events.
			timer.schedule(new CountDown(this), timeout);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	private void closeSplashScreen(){
		// Cancels any pending count-down so it cannot call showNextImage again after the menu is
		// shown.
		timer.cancel();
		currentImage=-1;
		images[0] = null;
		images[1]=null;
		MainMidlet.mMidlet.StartMainMenu();
	}
	
	private void showNextImage() {
		// With two images, moving on from index 1 gives 2, which closes the splash; at -1 the sum
		// is 0, and the check below blocks any advance.
		if (currentImage + 1 >= images.length) {
			closeSplashScreen();
		}
		else if(currentImage != -1) {
			currentImage++;
			// The sample plays only when sound is switched on and the audio manager was created.
			if(ButtonClass.mSoundOnStatus && mSoundManager != null)
               {
            	  mSoundManager.playSample("Sound/Karate/face.amr", false, 1);
               }
			
			repaint();
			// Restarts the full timeout for the new image, so an image reached by a key press
			// still gets the whole interval.
			scheduleTimer();
		}
	}

	private static class CountDown extends TimerTask {
		private final SplashScreenView splashView;
		private CountDown(SplashScreenView view) {
			splashView = view;
		}
		public void run() {
			splashView.showNextImage();
		}
	}

	public void AudioManagerCompleted(int i) {
		
	}

	public void AudioCompleted(int aPlayerNumber) 
	{
		
		System.out.println("hello");
		
	}
	
}
