/*
 * Stand-in for the ad SDK (outside code): the calls the SDK makes back into the MIDlet.
 */
package vAdEngine;

public interface VservInterface
{
    public void constructorMainApp();

    public void startMainApp();

    public void resumeMainApp();
}
