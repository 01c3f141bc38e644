/*
 * Base class for the headless tests. Before each test it starts a fresh MicroEmulator run of
 * MainMidlet on a 320 by 240 device and waits for the splash screen; after each test it stops the
 * game thread and restores the shared static flags and the system streams. Standard output and
 * error go into one buffer that Printed searches, and the emulator's message listener collects
 * each text it shows into mUrls. The helpers reach into the emulator to read the current screen,
 * paint single pixels, choose its first command and count its media players.
 */
package com.selbelor.Dog;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.advertisement_v3.BannerStarterImpl;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.After;
import org.junit.Before;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;
import org.microemu.device.ui.CommandUI;

import static org.junit.Assert.assertTrue;

/**
 * Starts MainMidlet in MicroEmulator's headless mode before each test, with everything it prints
 * kept in mOutput and every URL the device is asked to handle in mUrls.
 */
public abstract class HeadlessMidletTest
{
    /**
     * Static because the listener is added once, in the static block, and outlives each test;
     * StartMidlet empties it.
     */
    static final Vector mUrls = new Vector();

    static
    {
        Message.addListener(new MessageListener()
        {
            public void showMessage(int aLevel, String aTitle, String aText, Throwable aThrowable)
            {
                // Every message is kept, not only URL requests, so tests match the emulator's full
                // request text.
                mUrls.addElement(aText);
            }
        });
    }

    ByteArrayOutputStream mOutput = new ByteArrayOutputStream();
    private PrintStream mOut = System.out;
    private PrintStream mErr = System.err;

    @Before
    public void StartMidlet() throws Exception
    {
        mOutput.reset();
        PrintStream output = new PrintStream(mOutput, true);
        System.setOut(output);
        System.setErr(output);
        mUrls.removeAllElements();
        // The screen size given here is the one every tap and pixel position in the tests assumes.
        Headless.main(new String[] { "--appclassloader", "system", "--resizableDevice", "320", "240", "com.selbelor.Dog.MainMidlet" });
        WaitFor(() -> MainMidlet.mDisplay.getCurrent() instanceof SplashScreenView);
    }

    @After
    public void StopMidlet()
    {
        // A running game thread would outlive the test, so it is stopped and mCnvas is cleared,
        // and the next test starts without the old canvas.
        MainCnvas game = MainMidlet.mCnvas;
        if (game != null)
        {
            if (game.isThreadStart)
            {
                game.StopRunning();
            }
            game.mIsShowNotify = true;
            game.hideNotify();
            MainMidlet.mCnvas = null;
        }
        // These statics keep their values between tests in the same class loader, so the flags
        // that tests change are reset here.
        BannerStarterImpl.mIsApplicationFullVersion = false;
        BannerStarterImpl.mShowAdsAdsAtExit = 1;
        System.clearProperty(MMITMainMidlet.HARDWARE_BACK_KEY_PROPERTY);
        System.setOut(mOut);
        System.setErr(mErr);
    }

    static void WaitFor(Callable<Boolean> aCondition) throws Exception
    {
        long end = System.currentTimeMillis() + 15000;
        // The condition is checked before the first sleep, so a condition that is already true
        // returns at once; after 15 seconds the test fails with "timed out".
        while (!aCondition.call())
        {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    boolean Printed(String aText)
    {
        return mOutput.toString().contains(aText);
    }

    static Displayable Current()
    {
        return MainMidlet.mDisplay.getCurrent();
    }

    /**
     * Skips the splash with two key presses and waits for the menu.
     */
    static MainMenu OpenMenu() throws Exception
    {
        // The first key moves the splash to its second image and the second key leaves it for the
        // menu.
        MainMidlet.mMaintMidletS.mSplashScreenView.keyPressed(0);
        MainMidlet.mMaintMidletS.mSplashScreenView.keyPressed(0);
        WaitFor(() -> Current() instanceof MainMenu);
        return MainMidlet.mMenu;
    }

    static MainCnvas OpenGame() throws Exception
    {
        OpenMenu().pointerPressed(150, 100);
        // Waits for mDog[0] as well as the canvas, so tests start only after the game has filled
        // its first dog entry.
        WaitFor(() -> Current() instanceof MainCnvas && MainMidlet.mCnvas.mDog[0] != null);
        return MainMidlet.mCnvas;
    }

    /**
     * Chooses the Back command of the screen shown, as the device's back soft key does.
     */
    static void ChooseBackCommand()
    {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        // The first command of the current screen is chosen, so this works only where Back is the
        // first command added.
        CommandUI back = (CommandUI) display.getCurrentUI().getCommandsUI().elementAt(0);
        display.commandAction(back.getCommand(), display.getCurrent());
    }

    /**
     * The colour at (aX, aY) when the device paints the screen shown.
     */
    static int PixelAt(int aX, int aY)
    {
        Image image = Image.createImage(320, 240);
        // The shown screen is painted into an off-screen image of the device size and one pixel is
        // read back; the alpha byte is masked off so tests compare plain RGB values.
        MIDletBridge.getMIDletAccess().getDisplayAccess().paint(image.getGraphics());
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, aX, aY, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    /**
     * How many players of aContentType the device holds.
     */
    static int Players(String aContentType) throws Exception
    {
        // MIDletBridge keeps its players in a private static list, read here by reflection and
        // copied first so the loop does not walk the live list while players are added or closed.
        Field field = MIDletBridge.class.getDeclaredField("players");
        field.setAccessible(true);
        int count = 0;
        for (Object player : new ArrayList((List) field.get(null)))
        {
            if (aContentType.equals(((Player) player).getContentType()))
            {
                count++;
            }
        }
        return count;
    }
}
