package com.selbelor.utilities.MMITMidlet;

import com.selbelor.Dog.MainMidlet;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

/**
 * Helpers shared by the screens: images, screen size, the Back command and the browser.
 */
public class MMITMainMidlet
{
    /**
     * Set by BannerStarterImpl.Start_MMIT_Method_v2 from the size the MIDlet passes in.
     */
    public static int mScreenWidth;
    public static int mScreenHeight;

    /**
     * System property in which the device reports a hardware back key ("true").
     */
    public static final String HARDWARE_BACK_KEY_PROPERTY = "com.selbelor.hardwareBackKey";

    private static final String MORE_APPS_URL = "https://www.example.com/apps/Example-Studio";

    /**
     * Loads "/" + aPath from the application's resources. A missing image prints its trace and
     * gives null.
     */
    public static Image loadImage(String aPath)
    {
        try
        {
            return Image.createImage("/" + aPath);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    public static int GetScreenWidth()
    {
        return mScreenWidth;
    }

    public static int GetScreenHeight()
    {
        return mScreenHeight;
    }

    public static boolean IsHardwareBackKeySupported()
    {
        return "true".equals(System.getProperty(HARDWARE_BACK_KEY_PROPERTY));
    }

    /**
     * Adds a Back command to aDisplayable; choosing it calls aNotifier.Exit().
     */
    public static void SetBackCommand(Displayable aDisplayable, final IExitNotifierInterface aNotifier)
    {
        aDisplayable.addCommand(new Command("Back", Command.BACK, 1));
        aDisplayable.setCommandListener(new CommandListener()
        {
            public void commandAction(Command aCommand, Displayable aDisplayable)
            {
                aNotifier.Exit();
            }
        });
    }

    public static void LaunchBrowser(String aUrl)
    {
        try
        {
            MainMidlet.mMaintMidletS.platformRequest(aUrl);
        }
        catch (ConnectionNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    public static void LaunchMoreApps()
    {
        LaunchBrowser(MORE_APPS_URL);
    }
}
