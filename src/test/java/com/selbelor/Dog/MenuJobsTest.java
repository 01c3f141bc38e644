/*
 * Covers the start sequence and each main menu entry. Tests tap the menu canvas at fixed points on
 * the 320 by 240 screen, then check the screen shown, pixel colours, captured output and the URLs
 * the device was asked to open. Ads appear only as lines the ad engine prints, so tests assert on
 * those texts and on which MIDlet and screen remain current. A test that needs a different start,
 * such as one with the hardware back key property, stops the MIDlet and starts it again through
 * the base class.
 */
package com.selbelor.Dog;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.advertisement_v3.BannerStarterImpl;
import com.selbelor.utilities.canvas.AboutCanvas;
import com.selbelor.utilities.canvas.AboutProductCanvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The start, the splash and every entry of the main menu.
 */
public class MenuJobsTest extends HeadlessMidletTest
{
    @Test
    public void startShowsTheStartAdThenTheSplashThenTheMenu() throws Exception
    {
        // Checked at once: by the time the splash is current, the start ad line has already been
        // printed.
        assertTrue(Printed("VservManager: start ad shown"));
        SplashScreenView splash = MainMidlet.mMaintMidletS.mSplashScreenView;
        // The splash centre changes from 0x202020 to 0x606060 after the first key, which shows
        // that the second image is up.
        assertEquals(0x202020, PixelAt(160, 120));
        splash.keyPressed(0);
        WaitFor(() -> PixelAt(160, 120) == 0x606060);
        // The second image plays the splash sound, which the emulator cannot play: it is printed.
        assertTrue(Printed("No player for audio/amr: Sound/Karate/face.amr"));
        splash.keyPressed(0);
        WaitFor(() -> Current() instanceof MainMenu);
    }

    @Test
    public void playOpensTheGameWithTheStandingDog() throws Exception
    {
        MainCnvas game = OpenGame();
        assertEquals(game.STATE_STANDING, game.mCurrentState);
        // The Run button shows through the strip at the right edge.
        assertEquals(0x3060a0, PixelAt(300, 20));
        assertEquals(0x303030, PixelAt(282, 20));
    }

    @Test
    public void moreAppsAndFacebookAskTheDeviceToOpenTheirPages() throws Exception
    {
        MainMenu menu = OpenMenu();
        // (125, 155) in the top row is More apps and (165, 195) in the bottom row opens the social
        // page; contains is used, so the order of the two requests is not checked.
        menu.pointerPressed(125, 155);
        menu.pointerPressed(165, 195);
        WaitFor(() -> mUrls.size() == 2);
        assertTrue(mUrls.contains("MIDlet requests that the device handle the following URL: https://www.example.com/apps/Example-Studio"));
        assertTrue(mUrls.contains("MIDlet requests that the device handle the following URL: https://www.facebook.com/pages/Example-Studio/100000000000001"));
        assertSame(menu, Current());
    }

    @Test
    public void aboutShowsItsColourAndGoesBackByButtonOrBackCommand() throws Exception
    {
        MainMenu menu = OpenMenu();
        menu.pointerPressed(185, 155);
        WaitFor(() -> Current() instanceof AboutCanvas);
        assertEquals(0x00F100, PixelAt(10, 10));
        assertEquals(0xF0F0F0, PixelAt(60, 110));
        // The back button sits at the bottom right corner.
        MIDletBridge.getMIDletAccess().getDisplayAccess().pointerPressed(290, 220);
        WaitFor(() -> Current() == menu);

        menu.pointerPressed(185, 155);
        WaitFor(() -> Current() instanceof AboutCanvas);
        // The second visit leaves by the Back command that SetBackCommand added, which also calls
        // Exit.
        ChooseBackCommand();
        WaitFor(() -> Current() == menu);
    }

    @Test
    public void helpShowsItsImageAndTheBackCommandReturnsToTheMenu() throws Exception
    {
        MainMenu menu = OpenMenu();
        menu.pointerPressed(245, 155);
        // The wait accepts any AboutProductCanvas, AboutCanvas included.
        WaitFor(() -> Current() instanceof AboutProductCanvas);
        assertEquals(0x808080, PixelAt(10, 10));
        ChooseBackCommand();
        WaitFor(() -> Current() == menu);
    }

    @Test
    public void adsShowsTheMidAdAndTheMenuAgain() throws Exception
    {
        MainMenu menu = OpenMenu();
        // (105, 195) is the Ads entry: its full screen ad is printed and the menu stays current.
        menu.pointerPressed(105, 195);
        assertTrue(Printed("VservManager: mid ad shown"));
        assertSame(menu, Current());
    }

    @Test
    public void exitAndTheBackCommandShowTheExitAdAndEndTheMidlet() throws Exception
    {
        OpenMenu().pointerPressed(225, 195);
        assertTrue(Printed("VservManager: end ad shown"));
        // Ending the MIDlet shows as MainMidlet no longer being the emulator's current MIDlet.
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof MainMidlet);

        // A stop and a fresh start by hand repeat the check through the Back command; the @After
        // method then runs again on the new run.
        StopMidlet();
        StartMidlet();
        OpenMenu();
        ChooseBackCommand();
        assertTrue(Printed("VservManager: end ad shown"));
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof MainMidlet);
    }

    @Test
    public void exitWithoutTheExitAdEndsTheMidletAtOnce() throws Exception
    {
        // An mShowAdsAdsAtExit of 0 skips the exit ad; StopMidlet sets it back to 1.
        BannerStarterImpl.mShowAdsAdsAtExit = 0;
        OpenMenu().pointerPressed(225, 195);
        assertFalse(Printed("end ad shown"));
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof MainMidlet);
    }

    @Test
    public void aHardwareBackKeyHidesExitAndMovesAdsAndFacebook() throws Exception
    {
        StopMidlet();
        // Set between a stop and a fresh start, so it is in place before the new run builds its
        // menu; StopMidlet clears it afterwards.
        System.setProperty(MMITMainMidlet.HARDWARE_BACK_KEY_PROPERTY, "true");
        StartMidlet();
        MainMenu menu = OpenMenu();
        // With a hardware back key the bottom row changes: (225, 195) now opens the social page
        // and (165, 195) runs the Ads entry, and none of the taps ends the MIDlet.
        menu.pointerPressed(225, 195);
        WaitFor(() -> mUrls.size() == 1);
        assertTrue(((String) mUrls.elementAt(0)).endsWith("facebook.com/pages/Example-Studio/100000000000001"));
        menu.pointerPressed(285, 195);
        menu.pointerPressed(165, 195);
        assertTrue(Printed("VservManager: mid ad shown"));
        assertFalse(Printed("end ad shown"));
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof MainMidlet);
    }

    @Test
    public void aTapBesideEveryButtonDoesNothing() throws Exception
    {
        MainMenu menu = OpenMenu();
        // One pixel above Play and the top row, one pixel below the bottom row.
        int[][] taps = { { 145, 89 }, { 120, 149 }, { 180, 149 }, { 299, 149 }, { 100, 230 }, { 160, 230 }, { 279, 230 } };
        for (int i = 0; i < taps.length; i++)
        {
            menu.pointerPressed(taps[i][0], taps[i][1]);
        }
        // Gives any work the taps might start time to show before the checks, since there is
        // nothing to poll for.
        Thread.sleep(300);
        assertSame(menu, Current());
        assertTrue(mUrls.isEmpty());
        assertFalse(Printed("mid ad shown"));
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof MainMidlet);
    }

    @Test
    public void theBannerIsDrawnOnTheMenuAndATapOnItRunsTheAdForTheMenu() throws Exception
    {
        MainMenu menu = OpenMenu();
        // White at x 247 but not at 248 on row 47 makes 247 the banner's last column, and a tap
        // there still hits it under Rectangle's exclusive right edge.
        assertEquals(0xFFFFFF, PixelAt(81, 21));
        assertEquals(0xFFFFFF, PixelAt(247, 47));
        assertEquals(0x404040, PixelAt(248, 47));
        menu.pointerPressed(247, 47);
        assertTrue(Printed("VservManager: mid ad shown"));
        assertSame(menu, Current());
    }
}
