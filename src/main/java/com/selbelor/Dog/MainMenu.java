/*
 * Draws the game's main menu: a full-screen background, seven image buttons and an ad banner, and
 * turns button presses into screen changes. LoadButton creates and places the buttons, each built
 * with this canvas as its IButtonInterface listener and given an id from buttons_res_id;
 * ButtonClickNotification switches on that id to start the game, open About or Help, show a
 * full-screen ad, launch more apps or the browser, or close the midlet. paint and pointerPressed
 * walk only the first BUTTON_COUNT buttons, so with a hardware back key the Exit button at index 6
 * is neither drawn nor pressable.
 */
package com.selbelor.Dog;

import com.selbelor.utilities.MMITMidlet.IExitNotifierInterface;
import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.advertisement_v3.BannerStarterImpl;
import com.selbelor.utilities.advertisement_v3.IBannerChangeCallback;
import com.selbelor.utilities.buttonclass.ButtonClass;
import com.selbelor.utilities.buttonclass.ButtonImageName;
import com.selbelor.utilities.buttonclass.IButtonInterface;
import com.selbelor.utilities.canvas.AboutCanvas;
import com.selbelor.utilities.canvas.AboutProductCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 
 * Screen for showing Main menu of the game.
 * 
 * 
 */
public class MainMenu extends Canvas implements IButtonInterface
{
    /**
     * These ids must match the values in buttons_res_id inside LoadButton, since
     * ButtonClickNotification receives those values, not array indexes.
     */
    private final int BUTTON_Play = 1;
    private final int BUTTON_More_Apps = 2;
    private final int BUTTON_About = 3;
    private final int BUTTON_Ads = 4;
    private final int BUTTON_Help = 5;
    private final int BUTTON_Facebook = 6;
    private final int BUTTON_Exit = 7;
    /**
     * Not final: the constructor lowers it to 6 when a hardware back key exists, after the array
     * below was already sized for 7 buttons.
     */
    private int BUTTON_COUNT = 7;
    
    Image mbackground_image;

    private MainMidlet amidlet;

    /**
     * Sized from BUTTON_COUNT at field initialisation, so it always holds seven slots, all filled
     * by LoadButton.
     */
    ButtonClass mbutton[] = new ButtonClass[BUTTON_COUNT];
    
    ButtonClass mbutton_Back = new ButtonClass();

    ButtonClass mbutton_Camera = new ButtonClass();
    
    protected void pointerPressed(int x, int y)
    {
        super.pointerPressed(x, y);
        // The ad handler sees each touch before the buttons do.
        BannerStarterImpl.mAdsHandler.IsAdsClicked(x, y, true,false);
        
        for (int j = 0; j < BUTTON_COUNT; j++)
        {
            // Each visible button tests the point against its own area; this loop and the one in
            // paint share the BUTTON_COUNT bound.
            mbutton[j].IsButtonPointerPressed(x, y);

            repaint();
        }
    }

    public MainMenu(MainMidlet aMidlet)
    {
        amidlet = aMidlet;

        mbackground_image = MMITMainMidlet.loadImage("menu.jpg");

        // Load Buttons
        LoadButton();

        setFullScreenMode(true);
        
        // The Exit button is hidden when the device has a hardware back key
        if (MMITMainMidlet.IsHardwareBackKeySupported())
        {
            // Done after LoadButton, which checks the back key itself to move the Ads and Facebook
            // buttons into the gap left by Exit.
            BUTTON_COUNT = BUTTON_COUNT - 1;
        }
        
        // The back command stands in for the hidden Exit button and closes the midlet the same way
        // BUTTON_Exit does.
        MMITMainMidlet.SetBackCommand(this, new IExitNotifierInterface()
        {
            public void Exit()
            {
                MainMidlet.mMaintMidletS.close();
            }
        });
        
    }

    /*
     * This method is for load buttons
     */
    public void LoadButton()
    {
        // Maps array index to click id; indexes 3 and 4 are swapped, so image menu_buttons/4.png
        // (index 3) reports Help (5) and 5.png (index 4) reports Ads (4).
        int buttons_res_id[] = { 1, 2, 3, 5, 4, 6, 7 };

        int xcord = 0;
        int ycord = 0;

        for (int i = 0; i < 4; i++)
        {
            mbutton[i] = new ButtonClass("menu_buttons/" + (i + 1) + ".png", "menu_buttons/" + (i + 1) + "s.png", 0, 0, buttons_res_id[i], this);

            // The top row sits two button heights plus 10 pixels above the bottom; with a
            // 240-pixel-high screen and 40-pixel images that is y = 150.
            ycord = MMITMainMidlet.GetScreenHeight() - (mbutton[i].GetHeightOfImage() * 2) - 10;

            if (i == 0)
            {
                // The row starts three button widths short of centred, minus 10; with a 320-wide
                // screen and 60-wide images x = 60, and later buttons step one width each to 120,
                // 180 and 240.
                xcord = (((MMITMainMidlet.GetScreenWidth()) - (mbutton[i].GetWidthOfImage() * 3)) / 2) - 10;
            }
            else
            {
                xcord = xcord + mbutton[i].GetWidthOfImage();
            }

            mbutton[i].SetCordinates(xcord, ycord);
        }

        for (int i = 4; i < 7; i++)
        {
            mbutton[i] = new ButtonClass("menu_buttons/" + (i + 1) + ".png", "menu_buttons/" + (i + 1) + "s.png", 0, 0, buttons_res_id[i], this);

            ycord = MMITMainMidlet.GetScreenHeight() - mbutton[i].GetHeightOfImage() - 10;

            if (i == 4)
            {
                // The bottom row starts 30 pixels right of the same centring, so with the same
                // sizes it gets x = 100, 160 and 220 at y = 190.
                xcord = (((MMITMainMidlet.GetScreenWidth()) - (mbutton[i].GetWidthOfImage() * 3)) / 2) + 30;
            }
            else
            {
                xcord = xcord + mbutton[i].GetWidthOfImage();
            }

            mbutton[i].SetCordinates(xcord, ycord);
        }

        // Reposition the Ads and Facebook buttons when the Exit button is hidden
        if (MMITMainMidlet.IsHardwareBackKeySupported())
        {
            ycord = MMITMainMidlet.GetScreenHeight() - mbutton[4].GetHeightOfImage() - 10;

            // Moves the two remaining bottom buttons toward the right edge: with a 320-wide screen
            // and 60-wide images they land at x = 160 and 220.
            xcord = MMITMainMidlet.GetScreenWidth() - (mbutton[4].GetWidthOfImage() * 3) + 20;

            mbutton[4].SetCordinates(xcord, ycord);

            mbutton[5].SetCordinates(xcord + mbutton[5].GetWidthOfImage(), ycord);
        }

        // Play Button
        xcord = ((MMITMainMidlet.GetScreenWidth()) - mbutton[0].GetWidthOfImage()) / 2 + 15;
        // Play is taken out of the top row and centred, 15 right and 10 up; with the same sizes it
        // lands at (145, 90).
        ycord = ((MMITMainMidlet.GetScreenHeight()) - mbutton[0].GetHeightOfImage()) / 2 - 10;

        mbutton[0].SetCordinates(xcord, ycord);
    }

    /*
     * Paint Graphics
     */
    protected void paint(Graphics g)
    {
        // The background is drawn first at the top-left corner so the buttons and banner paint
        // over it.
        g.drawImage(mbackground_image, 0, 0, 0);

        // Paint Buttons
        for (int i = 0; i < BUTTON_COUNT; i++)
        {
            mbutton[i].DrawButtons(g);
        }

        // The banner is drawn last at (80, 20), over the buttons; the callback repaints this
        // canvas whenever the shown banner changes.
        BannerStarterImpl.mAdsHandler.DrawGraphics(g, true, false,  new IBannerChangeCallback()
        {
			public void BannerChangedNotification(boolean aShowingAds)
			{
				repaint();
			}
		}, 80, 20, this);


    }

    public void ButtonClickNotification(int button_id)
    {
        switch (button_id)
        {
            case BUTTON_Play:
            {
                amidlet.startMainCanvas();
            }
                break;

            case BUTTON_More_Apps:
            {
                MMITMainMidlet.LaunchMoreApps();
            }
                break;

            case BUTTON_About:
            {
                ButtonImageName mbuton = new ButtonImageName();

                mbuton.mButtonNormalImg = "about/back.png";
                mbuton.mButtonPressedImg = "about/backp.png";

                // A new About canvas is built on each press, with its own back button images and
                // this menu passed in.
                AboutCanvas acn = new AboutCanvas("about/about.png", this, mbuton, null, 50, 100);
                acn.setBackgroundColor(0XF100);
                MainMidlet.mDisplay.setCurrent(acn);
            }
                break;

            case BUTTON_Ads:
            {
                BannerStarterImpl.mAdsHandler.StartFullScreenAds(this);
            }
                break;

            case BUTTON_Help:
            {
                AboutProductCanvas mAboutProductCanvas = new AboutProductCanvas("help.jpg", "help_back_button/1.png", "help_back_button/1s.png", this);
                // The help back button is placed at a fixed (360, 200), not derived from the
                // screen size.
                mAboutProductCanvas.SetXYPositionOfButton(360, 200);
                MainMidlet.mDisplay.setCurrent(mAboutProductCanvas);
            }
                break;
            case BUTTON_Facebook:
            {
                MMITMainMidlet.LaunchBrowser("https://www.facebook.com/pages/Example-Studio/100000000000001");
            }
                break;
            case BUTTON_Exit:
            {
                MainMidlet.mMaintMidletS.close();
            }
                break;

        }

        // Repaints after every id, including ones no case handles.
        repaint();
    }
}
