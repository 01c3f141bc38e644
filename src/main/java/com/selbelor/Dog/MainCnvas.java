/*
 * Animates a dog sprite on a full-screen canvas, switching between animation states chosen by six
 * side buttons or a tap in the scratch area. Each state picks a frame folder, and LoadImageProcess
 * loads its frames and restarts the dog MMITThread, whose ticks in MMITThreadNotificationCallback
 * step the 1-based frame index mImageCount by that state's rules and return to standing when a
 * one-shot animation ends. In run mode a second MMITThread scrolls two background images and
 * shortens both threads' sleep times so the run speeds up. paint draws the background, the current
 * frame, the buttons and the ad banner. Fields such as mImageCount, mDog and mCurrentCatPath are
 * read and written by UI callbacks, both tick threads and a frame-loading thread.
 */
package com.selbelor.Dog;

import com.selbelor.utilities.MMITMidlet.IExitNotifierInterface;
import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.advertisement_v3.BannerStarterImpl;
import com.selbelor.utilities.advertisement_v3.IBannerChangeCallback;
import com.selbelor.utilities.buttonclass.ButtonClass;
import com.selbelor.utilities.buttonclass.IButtonInterface;
import com.selbelor.utilities.media.AudioManager;
import com.selbelor.utilities.media.IAudioManagerCallback;
import com.selbelor.utilities.rectangle.Rectangle;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

// Main Game Canvas

public class MainCnvas extends Canvas implements IMmitThreadInterface,
		IButtonInterface, IAudioManagerCallback {

	// //////////////////////////////MAIN/////////////////////////////
	int mScount = 1;
	/**
	 * Frame count for every non-standing animation; it matches mDog's length, and paint draws
	 * mDog[mImageCount - 1], so mImageCount runs from mScount (1) to this value.
	 */
	int mEcount = 10;
	int mImageCount = mScount;
	int xCord = 60;
	int yCord = 11;
	Image[] mDog = new Image[10];
	private Image[] mBacground = new Image[2];
	Image mBackgroundStill;
	Image strip;
	/**
	 * When true, the next showNotify loads all images; it is cleared after loading and set again
	 * by BUTTON_HOME outside run mode.
	 */
	boolean mIsShowNotify = true;
	/**
	 * Run mode: the scrolling background and back button are shown instead of the still background
	 * and side buttons; isThreadStart tracks whether the running threads are active inside it.
	 */
	boolean mStartRun = false;
	boolean mFlag = true;
	boolean mAccelerate = false;
	boolean mRunning = false;
	boolean isThreadStart = false;

	// //////////////////////////////BUTTONS//////////////////////////
	final int BUTTON_RUN = 1;
	final int BUTTON_GRRR = 2;
	final int BUTTON_LICK = 3;
	final int BUTTON_PISSING = 4;
	final int BUTTON_BARK = 5;
	final int BUTTON_HOME = 6;

	// ///////////////ANIMATION STATES//////////////
	final int STATE_STANDING = 1;
	final int STATE_RUN = 2;
	final int STATE_GRRR = 3;
	final int STATE_LICK = 4;
	final int STATE_PISSING = 5;
	final int STATE_SCRATCH = 6;
	final int STATE_BARK = 7;

	// ////////////THREAD NUMBER ////////////////////
	final int DOG_THREAD_NUMBER = 1;
	final int BACKGROUND_NUMBER = 2;

	// ///////////////IMAGE COUNTS//////////////////
	final int IMAGE_COUNT_STANDING = 3;
	private int mBackGround1_X = 0;
	private int mBackGround1_y = 0;
	private int mBackGround2_X = 0;
	volatile String mCurrentCatPath = "Dog/Standing/";
	int mCurrentState = STATE_STANDING;
	private int mDogThreadSleepTime = 480;
	private int mBackGroundThreadSleepTime = 480;
	private int mSleepSpeed = -60;
	private int mSleepAccel = 5;
	int mPissCount = 0;
	int mLickCount = 0;
	int mBarkCount = 0;
	boolean mPissFlag = true;
	boolean mLickFlag = true;
	boolean mBarkFlag = true;

	// ////////////THREADS////////////////////////////
	private MMITThread mDogThread;
	private MMITThread mBackGroundThread;

	// ////////////BUTTONS////////////////////////////
	ButtonClass[] mButton = new ButtonClass[6];
	ButtonClass mRunBack;
	int mbuttonId[] = { BUTTON_RUN, BUTTON_GRRR, BUTTON_LICK, BUTTON_PISSING,
			BUTTON_BARK, BUTTON_HOME };

	// ///////AUDIO/////////////////////////
	AudioManager mAudioManager;

	// /////////////////SCRATCHING RECTANGLE//////////
	Rectangle mScratchRectangle;

	/**
	 * The back command is routed to the same handling as the home button.
	 */
	public MainCnvas(MIDlet aMidlet) {

		// /////////////////// init scratching rectangle//////////////
		mScratchRectangle = new Rectangle(0, 0, 200, 400, false);
		// ///////Audio Manager//////////////////////////
		mAudioManager = AudioManager.getInstance(this);
		setFullScreenMode(true);
		MMITMainMidlet.SetBackCommand(this, new IExitNotifierInterface() {

			public void Exit() {
				ButtonClickNotification(BUTTON_HOME);
			}
		});

	}

	// ///////////////////////////////ON TOUCH
	// EVENTS//////////////////////////////

	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		BannerStarterImpl.mAdsHandler.IsAdsClicked(x, y, true, false);

		// In run mode any tap toggles between starting the accelerating run and stopping both
		// threads; stopping leaves the dog on frame 1 with no dog thread until the next tap.
		if (mStartRun) {
			if (!isThreadStart) {
				StartRunning();
			} else {
				StopRunning();
			}
		}

		if (mStartRun) {
			if (!MMITMainMidlet.IsHardwareBackKeySupported()) {
				if (mRunBack.IsButtonPointerPressed(x, y)) {
					repaint();
					return;
				}
			}
		} else {
			// //////// SCRATCH////////////////////////////////////
			if (mScratchRectangle.contains(x, y)) {
				xCord = 10;
				yCord = 31;
				mCurrentCatPath = "Dog/Scratch/";
				mCurrentState = STATE_SCRATCH;
				mImageCount = mScount;
				LoadImageProcess(mCurrentCatPath, mEcount);
				mAudioManager.playSample("Sound/growl.mp3", false, 1, "mp3");
				mStartRun = false;
			}
			// ////buttons//////////////////
			for (int i = 0; i < 6; i++) {
				if (mButton[i].IsButtonPointerPressed(x, y)) {
					repaint();
					break;
				}
			}
		}

	}

	// ////////////////////////////show notify/////////////////////////////
	protected void showNotify() {
		super.showNotify();
		// Later shows only resume the looping run sound, because hideNotify stops all audio.
		if (mIsShowNotify) {
			LoadButton();
			strip = MMITMainMidlet.loadImage("buttons/strip.png");
			mBackgroundStill = MMITMainMidlet.loadImage("background.jpeg");
			mBacground[0] = MMITMainMidlet.loadImage("bg1.jpg");
			mBacground[1] = MMITMainMidlet.loadImage("bg2.jpg");
			// Places bg2 directly left of bg1.
			mBackGround2_X = mBackGround1_X - mBacground[0].getWidth();
			// Standing has 3 frames, the other states mEcount.
			LoadImageProcess(mCurrentCatPath,
					mCurrentState == STATE_STANDING ? IMAGE_COUNT_STANDING
							: mEcount);
			mIsShowNotify = false;

		} else {
			if (mCurrentState == STATE_RUN) {
				if (isThreadStart == true) {
					mAudioManager.playSample("Sound/running.mp3", true, 1,
							"mp3");
				}
			}
		}
	}

	// ////////////////////////////////////////////////////////loading
	// buttons////////////////////////////

	void LoadButton() {

		int xcord = 0;
		int ycord = 0;
		int margin = 2;
		// Stacks the buttons down the right edge, 1 px in from it: the first at y = 1 and each
		// next one lower by its own height plus the 2 px margin, so with 40 px images y is 1, 43,
		// 85 and so on.
		for (int i = 0; i < 6; i++) {
			mButton[i] = new ButtonClass("buttons/" + (i + 1) + ".png",
					"buttons/" + (i + 1) + "p.png", 0, 0, mbuttonId[i],
					this);

			xcord = MMITMainMidlet.GetScreenWidth()
					- (mButton[i].GetWidthOfImage() + 1);
			if (i == 0) {
				ycord = 1;
			} else {
				ycord = ycord + mButton[i].GetHeightOfImage() + margin;
			}

			mButton[i].SetCordinates(xcord, ycord);
		}
		// The run-mode back button carries the home id, so tapping it is handled like BUTTON_HOME.
		mRunBack = new ButtonClass("buttons/7.png", "buttons/7p.png", 280, 200,
				mbuttonId[5], this);

	}

	void StartRunning() {
		isThreadStart = true;
		mSleepAccel = 5;
		mBackGroundThreadSleepTime = 480;
		mDogThreadSleepTime = 480;
		mSleepSpeed = -60;
		if (mBackGroundThread == null) {
			mBackGroundThread = new MMITThread(this, BACKGROUND_NUMBER);
			mBackGroundThread.StartThread(mBackGroundThreadSleepTime);
		}
		if (mDogThread == null) {
			mDogThread = new MMITThread(this, DOG_THREAD_NUMBER);
			mDogThread.StartThread(mDogThreadSleepTime);
		} else {
			// After BUTTON_RUN, LoadImageProcess has already started the dog thread at 100 ms, so
			// this resets it to the 480 ms starting pace.
			mDogThread.SetSleepTime(mDogThreadSleepTime);
		}
		mAudioManager.playSample("Sound/running.mp3", true, 1, "mp3");
	}

	void StopRunning() {
		mSleepAccel = -5;
		mSleepSpeed = 60;
		mImageCount = mScount;
		mBackGroundThread.StopThread();
		mBackGroundThread = null;
		mDogThread.StopThread();
		mDogThread = null;
		isThreadStart = false;
		mAudioManager.stopAll();
		repaint();
	}

	/**
	 * Frame delay in ms used when a state's dog thread is started: 200 standing, 100 run, 300
	 * pissing, 250 for every other state.
	 */
	int GetTimeDuration() {
		int mTimeSlice;
		switch (mCurrentState) {
		case STATE_STANDING:
			mTimeSlice = 200;
			break;
		case STATE_RUN:
			mTimeSlice = 100;
			break;
		case STATE_PISSING:
			mTimeSlice = 300;
			break;
		default:
			mTimeSlice = 250;
			break;

		}
		return mTimeSlice;

	}

	// //////////////////////////////////////HIDE NOTIFY///////////////////////////////
	protected void hideNotify() {
		super.hideNotify();
		// Frames are dropped and the dog thread stopped only when the next showNotify will reload
		// them; audio is stopped on every hide.
		if (mIsShowNotify) {
			for (int i = 0; i < mEcount; i++) {
				mDog[i] = null;
			}
			if (mDogThread != null) {
				mDogThread.StopThread();
				mDogThread = null;
			}
			System.gc();
		}
		if (mAudioManager != null) {
			mAudioManager.stopAll();
		}
	}

	// ///////////////LOADING IMAGES////////////////
	void LoadImageProcess(final String aFolderName, final int aImageCount) {
		// The old dog thread is stopped first so it does not keep ticking while its frames are
		// cleared and replaced.
		if (mDogThread != null) {
			mDogThread.StopThread();
			mDogThread = null;
		}
		for (int i = 0; i < mDog.length; i++) {
			mDog[i] = null;
		}
		// Only the first three frames are loaded before returning; paint skips null slots, so a
		// frame not yet loaded by the background thread is simply not drawn.
		for (int i = 0; i < aImageCount; i++) {
			if (i < IMAGE_COUNT_STANDING)
				mDog[i] = MMITMainMidlet.loadImage(aFolderName + (i + 1)
						+ ".png");
			else
				mDog[i] = null;
		}
		// Always true here, since the thread was cleared above; the new thread ticks at the
		// current state's GetTimeDuration.
		if (mDogThread == null) {
			mDogThread = new MMITThread(this, DOG_THREAD_NUMBER);
			mDogThread.StartThread(GetTimeDuration());
		}
		// remaining frames are loaded in the background, until another folder is chosen
		Thread t = new Thread(new Runnable() {

			public void run() {
				for (int ind = IMAGE_COUNT_STANDING; ind < aImageCount; ind++) {
					Image aFrame = MMITMainMidlet.loadImage(aFolderName
							+ (ind + 1) + ".png");
					// The check runs after each load, so a frame loaded for a folder that is no
					// longer current is discarded rather than stored.
					if (!aFolderName.equals(mCurrentCatPath)) {
						break;
					}
					mDog[ind] = aFrame;
				}
			}

		});
		t.start();

	}

	// //////////////////////MAIN PAINT
	// FUNCTION////////////////////////////////////////
	protected void paint(Graphics g) {
		System.out.println("SleepTime=" + mBackGroundThreadSleepTime
				+ "ImageCount=" + mImageCount);
		// Run mode draws both scrolling backgrounds; otherwise the still image.
		if (mStartRun) {
			g.drawImage(mBacground[0], mBackGround1_X, mBackGround1_y, 0);
			g.drawImage(mBacground[1], mBackGround2_X, mBackGround1_y, 0);
		} else {
			g.drawImage(mBackgroundStill, 0, 0, 0);
		}
		if (mDog[mImageCount - 1] != null)
			g.drawImage(mDog[mImageCount - 1], xCord, yCord, 0);
		if (mStartRun) {
			if (!MMITMainMidlet.IsHardwareBackKeySupported()) {
				mRunBack.DrawButtons(g);
			}
		} else {
			// The side buttons and strip are drawn only outside run mode, matching where
			// pointerPressed checks them.
			for (int i = 0; i < 6; i++) {
				mButton[i].DrawButtons(g);
			}
			g.drawImage(strip, 282, 0, 0);
		}
		// The banner is drawn last, over the dog and buttons; when it changes, its callback asks
		// for a repaint.
		BannerStarterImpl.mAdsHandler.DrawGraphics(g, true, false,
				new IBannerChangeCallback() {

					public void BannerChangedNotification(boolean aShowingAds) {
						repaint();
						
					}
				}, 70, 14, this);
	}// paint

	/**
	 * Starting at the last standing frame makes the standing cycle start by descending.
	 */
	void ChangeStateToStanding() {
		mFlag = true;
		xCord = 60;
		yCord = 11;
		mImageCount = IMAGE_COUNT_STANDING;
		mCurrentCatPath = "Dog/Standing/";
		mCurrentState = STATE_STANDING;
		// This is often called from the dog thread's own callback, so that thread is stopped and
		// replaced here and exits once its current sleep ends.
		LoadImageProcess(mCurrentCatPath, IMAGE_COUNT_STANDING);

	}

	// //////////////// Thread Callback/////////////////
	public void MMITThreadNotificationCallback(int aNumber) {
		switch (aNumber) {
		case DOG_THREAD_NUMBER:

			switch (mCurrentState) {
			// ////////////////////////STAND///////////////////////////////
			case STATE_STANDING:
				// Ping-pongs over frames 3, 2, 1, 2, 3, 2, 1… because the state is entered at
				// frame 3 with mFlag true.
				if (mImageCount == IMAGE_COUNT_STANDING)
					mFlag = false;
				if (mFlag == true) {
					mImageCount++;
				} else {
					mImageCount--;
					if (mImageCount == mScount)
						mFlag = true;
				}
				break;
			// ////////////
			// RUNNING//////////////////////////////////////////////////////////////
			case STATE_RUN:
				// Loops frames 2 to 9: after 9 it jumps to 2, so frame 1 shows only at the start
				// and frame 10 never does.
				if (mImageCount == mEcount - 1) {
					mImageCount = mScount + 1;
				} else {
					mImageCount++;
				}
				break;
			// ////////////
			// GRRR//////////////////////////////////////////////////////////////
			case STATE_GRRR:
				// Plays frames 1 to 10 once, then returns to standing.
				if (mImageCount == mEcount) {
					ChangeStateToStanding();
				} else {
					mImageCount++;
				}
				break;
			// ////////LICK//////////////////////////////////////////////////
			case STATE_LICK:
				// mLickCount becomes 1 at the single peak at frame 10; after that the flag always
				// ends false, so the sequence is 1..10 then 9 down to 1, stopping the lick sound
				// on the tick that leaves frame 4, and standing follows at frame 1.
				if (mImageCount == mEcount) {
					mLickCount++;
					mLickFlag = false;
				}
				if (mLickFlag == true) {
					mImageCount++;
				} else {
					if (mLickCount == 1)
						if (mImageCount == 4) {
							mAudioManager.stopAll();
						}

					mImageCount--;
					if (mImageCount == 4)
						mLickFlag = true;
				}
				if (mLickCount == 1)
					if (mImageCount == 4)

						mLickFlag = false;
				if (mLickCount == 1)
					if (mImageCount == mScount) {
						ChangeStateToStanding();
					}
				break;
			// //////// PISSING///////////////////////////////////////////////////////
			case STATE_PISSING:
				// Trace: 1..10 (count 1), then 9, 10 (count 2), 9, 10 (count 3), 9, 10 (count 4),
				// and then down from 9 to 3, where standing begins.
				if (mImageCount == mEcount) {
					mPissCount++;
					mPissFlag = false;
				}
				if (mPissFlag == true) {
					mImageCount++;
				} else {
					mImageCount--;
					if (mPissCount == 4) {
						mPissFlag = false;
						if (mImageCount == 3) {
							ChangeStateToStanding();
						}
					} else {
						mPissFlag = true;
					}
				}
				break;
			// //////// SCRATCH///////////////////////////////////////////////////////
			case STATE_SCRATCH:
				if (mImageCount == mEcount) {

					ChangeStateToStanding();
				} else {
					mImageCount++;
				}
				break;
			// //////// BARK///////////////////////////////////////////////////////
			case STATE_BARK:
				// Trace: 1..10, then 9, 8, 7, 8, 9, 10, then down from 9 to 3 and standing; a bark
				// plays on each of the three ticks that start at frame 7, since the count is at
				// most 2 each time.
				if (mImageCount == 7)
					if (mBarkCount <= 2)

						mAudioManager.playSample("Sound/bark.mp3", false, 1,
								"mp3");
				if (mImageCount == mEcount) {
					mBarkCount++;
					mBarkFlag = false;
				}
				if (mBarkFlag == true) {
					mImageCount++;
				} else {
					mImageCount--;
					if (mBarkCount == 2) {
						mBarkFlag = false;

						if (mImageCount == 3) {
							ChangeStateToStanding();
						}
					} else {
						if (mImageCount == 7)
							mBarkFlag = true;
					}
				}
				break;
			}// end of switch

			break;

		case BACKGROUND_NUMBER:

			// Each tick both sleep times change by mSleepSpeed, which then changes by mSleepAccel;
			// from 480 with -60 and +5 the steps are -60, -55 … -5, totalling -390, so the pace
			// settles at 90 ms once the speed reaches 0.
			mBackGroundThreadSleepTime = mBackGroundThreadSleepTime
					+ mSleepSpeed;
			mDogThreadSleepTime = mDogThreadSleepTime + mSleepSpeed;
			if (mSleepSpeed != 0)
				mSleepSpeed = mSleepSpeed + mSleepAccel;

			mBackGroundThread.mSleeptime = mBackGroundThreadSleepTime;
			mDogThread.mSleeptime = mDogThreadSleepTime;
			// Both images move 20 px right per tick; one that reaches x ≥ 500 is moved 500 px left
			// of the other, which keeps them adjacent when each is 500 px wide.
			mBackGround1_X += 20;
			mBackGround2_X += 20;
			if (mBackGround1_X >= 500) {
				mBackGround1_X = mBackGround2_X - 500;
			}
			if (mBackGround2_X >= 500) {
				mBackGround2_X = mBackGround1_X - 500;
			}

			break;
		} // Switch end
		// Every tick from either thread repaints.
		repaint();
	}// MMITThreadNotification

	// ///////////////Button Callbacks////////

	public void ButtonClickNotification(int aButtonId) {
		switch (aButtonId) {
		case BUTTON_RUN:
			xCord = 70;
			yCord = 35;
			// LoadImageProcess starts the dog thread at the run pace, and StartRunning then resets
			// both paces to 480 ms and starts the background thread.
			mStartRun = true;
			mCurrentCatPath = "Dog/Run/";
			mCurrentState = STATE_RUN;
			mImageCount = mScount;
			LoadImageProcess(mCurrentCatPath, mEcount);
			StartRunning();
			break;
		case BUTTON_GRRR:

			xCord = 60;
			yCord = 11;
			mCurrentCatPath = "Dog/Grrr/";
			mCurrentState = STATE_GRRR;
			mImageCount = mScount;
			LoadImageProcess(mCurrentCatPath, mEcount);
			mAudioManager.playSample("Sound/growl.mp3", false, 1, "mp3");
			mStartRun = false;
			break;
		case BUTTON_LICK:
			xCord = 65;
			yCord = 5;
			mLickCount = 0;
			mLickFlag = true;
			mCurrentCatPath = "Dog/Lick/";
			mCurrentState = STATE_LICK;
			mImageCount = mScount;
			LoadImageProcess(mCurrentCatPath, mEcount);
			mAudioManager.playSample("Sound/lick.mp3", true, 1, "mp3");
			mStartRun = false;
			break;
		case BUTTON_PISSING:

			// While the application is blocked, this button plays the scratch animation instead.
			if (BannerStarterImpl.mIsApplicationBlocked) {
				xCord = 10;
				yCord = 31;
				mCurrentCatPath = "Dog/Scratch/";
				mCurrentState = STATE_SCRATCH;
				mImageCount = mScount;
				LoadImageProcess(mCurrentCatPath, mEcount);
				mAudioManager.playSample("Sound/growl.mp3", false, 1, "mp3");
				mStartRun = false;

			} else {
				xCord = 30;
				yCord = 28;
				mPissCount = 0;
				mPissFlag = true;
				mCurrentCatPath = "Dog/Pissing/";
				mCurrentState = STATE_PISSING;
				mImageCount = mScount;
				LoadImageProcess(mCurrentCatPath, mEcount);
				mAudioManager.playSample("Sound/pee.mp3", false, 1, "mp3");
				mStartRun = false;
			}
			break;
		case BUTTON_BARK:

			xCord = 60;
			yCord = 11;
			mBarkCount = 0;
			mBarkFlag = true;
			mCurrentCatPath = "Dog/Bark/";
			mCurrentState = STATE_BARK;
			mImageCount = mScount;
			// No sound starts here; the bark is played from the tick callback at frame 7.
			LoadImageProcess(mCurrentCatPath, mEcount);
			mStartRun = false;
			break;
		case BUTTON_HOME:

			// In run mode this stops the background thread and audio and returns to standing, and
			// LoadImageProcess restarts the dog thread; otherwise it marks the images for reload
			// on the next showNotify and passes MainMidlet.mMenu to the ads handler.
			if (mStartRun) {
				mStartRun = false;
				if (mBackGroundThread != null) {

					mAudioManager.stopAll();
					mBackGroundThread.StopThread();
					mBackGroundThread = null;
					isThreadStart = false;
				}
				ChangeStateToStanding();
			} else {
				mIsShowNotify = true;
				BannerStarterImpl.mAdsHandler
						.StartFullScreenAdsSkipIfFull(MainMidlet.mMenu);
			}

			break;
		}// end of switch

	}

	/**
	 * Completion events are ignored; the lick sound is stopped from the lick sequence instead.
	 */
	public void AudioManagerCompleted(int aCompleteId) {

	}

}// Canvas end
