/*
 * Stand-in for the ad SDK (outside code): told when a banner request is answered.
 */
package vInAppAdEngine;

public interface VservAdListener
{
    public void vservAdReceived(Object aBanner);

    public void vservAdFailed(Object aReason);
}
