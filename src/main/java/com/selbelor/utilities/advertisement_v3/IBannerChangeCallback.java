package com.selbelor.utilities.advertisement_v3;

/**
 * Told when the banner comes (true) or goes (false), so the screen can repaint.
 */
public interface IBannerChangeCallback
{
    public void BannerChangedNotification(boolean aShowingAds);
}
