/*
 * Stand-in for the ad SDK (outside code): answers every banner request with a blank 168x28
 * banner.
 */
package vInAppAdEngine;

import javax.microedition.lcdui.Image;

public class VservBannerAd
{
    public static void Request(String aAdsId, VservAdListener aListener)
    {
        System.out.println("VservBannerAd: banner requested for " + aAdsId);
        aListener.vservAdReceived(Image.createImage(168, 28));
    }
}
