/*
 * Runs a loop that calls the callback with this thread's number and then sleeps for the current
 * sleep time, until StopThread clears the loop flag, which is checked only after each sleep ends.
 */
package com.selbelor.Dog;

public class MMITThread extends Thread {

	IMmitThreadInterface mCallbak;
	int mThreadNumber;
	volatile boolean mThreadLoop;
	int mSleeptime;

	public MMITThread(IMmitThreadInterface aNotifier, int aNumber) {
		mCallbak = aNotifier;
		mThreadLoop = true;
		mThreadNumber = aNumber;
	}

	public void StartThread(int aSleepTime) {
		mSleeptime = aSleepTime;
		start();
	}

	public void SetSleepTime(int aSleepTime) {
		mSleeptime = aSleepTime;
	}

	public void StopThread() {
		mThreadLoop = false;
	}

	public void run() {
		while (mThreadLoop) {
			if (mCallbak != null) {
				mCallbak.MMITThreadNotificationCallback(mThreadNumber);
			}
			try {
				// The sleep time is read again on every pass, so SetSleepTime or a direct write to
				// mSleeptime changes the pace from the next sleep.
				Thread.sleep(mSleeptime);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}

	}
}
