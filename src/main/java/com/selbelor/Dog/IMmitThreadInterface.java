package com.selbelor.Dog;

/**
 * Implemented by whoever owns an MMITThread. The call runs on that thread's own worker thread, not
 * the UI thread.
 */
public interface IMmitThreadInterface {

	/*
	 * This method is called by thread to notify the thread has completion of
	 * execution of a single loop
	 */
	public void MMITThreadNotificationCallback(int aNumber);

}
