/*
 * Stand-in for the ad SDK (outside code): shows no ad. It prints the ad it would show and hands
 * control straight back to the MIDlet, as the SDK does once an ad is done.
 */
package vAdEngine;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager
{
    public VservManager(MIDlet aMidlet, Hashtable aConfig)
    {
        String position = (String) aConfig.get("showAt");
        System.out.println("VservManager: " + position + " ad shown");

        if ("start".equals(position))
        {
            ((VservInterface) aMidlet).startMainApp();
        }
        else if ("mid".equals(position))
        {
            ((VservInterface) aMidlet).resumeMainApp();
        }
        else if ("end".equals(position))
        {
            aMidlet.notifyDestroyed();
        }
    }
}
