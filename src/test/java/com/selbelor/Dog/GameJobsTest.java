/*
 * Drives the game canvas through its touch buttons and checks the dog's state, frame counters and
 * sound players as the game thread moves them. Each test opens the game from the menu through the
 * base class and presses a button in the column at the right edge. It then polls with WaitFor
 * until a counter or state is reached, because the animation runs on its own thread. Sounds are
 * counted as emulator players of the MP3 content type before and after a press.
 */
package com.selbelor.Dog;

import com.selbelor.utilities.advertisement_v3.BannerStarterImpl;

import java.util.Hashtable;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The dog's actions and the ways out of the game screen.
 */
public class GameJobsTest extends HeadlessMidletTest
{
    /**
     * AudioManager.GetMimeType gives this type for every mp3 sample, so Players counts the game's
     * sounds by it.
     */
    private static final String MP3 = "audio/mpeg";

    private MainCnvas mGame;

    @Before
    public void OpenTheGame() throws Exception
    {
        mGame = OpenGame();
    }

    /**
     * Taps the game button at aIndex (0 Run ... 5 Home) in the column at the right edge.
     */
    private void Press(int aIndex)
    {
        // Rows are 38 pixels apart from a top of 6, so Run (index 0) is tapped at (290, 6) and
        // Home (index 5) at (290, 196).
        mGame.pointerPressed(290, 6 + 38 * aIndex);
    }

    private void WaitForState(int aState) throws Exception
    {
        WaitFor(() -> mGame.mCurrentState == aState);
    }

    @Test
    public void theStandingDogCyclesBetweenFramesOneAndThree() throws Exception
    {
        // Used as a set of the frame numbers seen in 100 samples taken 20 ms apart, about two
        // seconds.
        Hashtable seen = new Hashtable();
        for (int i = 0; i < 100; i++)
        {
            seen.put(new Integer(mGame.mImageCount), "");
            Thread.sleep(20);
        }
        assertEquals(3, seen.size());
        assertTrue(seen.containsKey(new Integer(1)) && seen.containsKey(new Integer(3)));
    }

    @Test
    public void grrrPlaysItsSoundRunsItsTenFramesAndStandsAgain() throws Exception
    {
        int players = Players(MP3);
        Press(1);
        assertEquals(mGame.STATE_GRRR, mGame.mCurrentState);
        assertEquals(players + 1, Players(MP3));
        WaitFor(() -> mGame.mImageCount == 10);
        WaitForState(mGame.STATE_STANDING);
    }

    @Test
    public void lickLoopsItsSoundUntilTheWayBackAndStandsAgain() throws Exception
    {
        int players = Players(MP3);
        Press(2);
        assertEquals(mGame.STATE_LICK, mGame.mCurrentState);
        assertEquals(players + 1, Players(MP3));
        // One lick is enough for the lick to end; the player count falling back to its start value
        // shows that the looping sound was stopped on the way back to standing.
        WaitFor(() -> mGame.mLickCount == 1);
        WaitForState(mGame.STATE_STANDING);
        assertEquals(players, Players(MP3));
    }

    @Test
    public void pissingPlaysItsSoundSwingsFourTimesAndStandsAgain() throws Exception
    {
        int players = Players(MP3);
        Press(3);
        assertEquals(mGame.STATE_PISSING, mGame.mCurrentState);
        assertEquals(players + 1, Players(MP3));
        WaitFor(() -> mGame.mPissCount == 4);
        WaitForState(mGame.STATE_STANDING);
    }

    @Test
    public void pissingScratchesWithAGrowlWhileTheAppIsBlocked() throws Exception
    {
        // With the blocked flag set, the piss button leads to the scratch state instead, still
        // with one new MP3 player.
        BannerStarterImpl.mIsApplicationBlocked = true;
        int players = Players(MP3);
        Press(3);
        assertEquals(mGame.STATE_SCRATCH, mGame.mCurrentState);
        assertEquals(players + 1, Players(MP3));
        WaitForState(mGame.STATE_STANDING);
    }

    @Test
    public void theBarkButtonBarksAtFrameSevenAndStandsAgain() throws Exception
    {
        int players = Players(MP3);
        Press(4);
        assertEquals(mGame.STATE_BARK, mGame.mCurrentState);
        // The bark sound starts only once frame 7 is reached, so the player count is polled rather
        // than checked right after the press.
        WaitFor(() -> mGame.mImageCount == 7);
        WaitFor(() -> Players(MP3) == players + 1);
        WaitFor(() -> mGame.mBarkCount == 2);
        WaitForState(mGame.STATE_STANDING);
    }

    @Test
    public void runScrollsAndSpeedsUpATapStopsAndRestartsItAndRunBackStands() throws Exception
    {
        Press(0);
        assertTrue(mGame.mStartRun && mGame.isThreadStart);
        assertEquals(mGame.STATE_RUN, mGame.mCurrentState);
        // Polls the captured output until the run thread has printed a sleep time of 90.
        WaitFor(() -> Printed("SleepTime=90ImageCount"));
        // The bottom row shows only the two backgrounds, whose seam moves right.
        int seam = PixelAt(0, 238);
        WaitFor(() -> PixelAt(0, 238) != seam);

        // During the run, a tap at (150, 100) toggles the thread: the first tap stops it and the
        // second starts it again.
        mGame.pointerPressed(150, 100);
        assertFalse(mGame.isThreadStart);
        mGame.pointerPressed(150, 100);
        assertTrue(mGame.isThreadStart);

        // A tap at (290, 210) ends the run: both flags clear and the dog stands.
        mGame.pointerPressed(290, 210);
        assertFalse(mGame.mStartRun || mGame.isThreadStart);
        assertEquals(mGame.STATE_STANDING, mGame.mCurrentState);
    }

    @Test
    public void aTapOnTheDogScratchesWithAGrowlAndATapBesideItDoesNothing() throws Exception
    {
        // (250, 200) lies beside the dog and leaves it standing, while (199, 100) lies on it and
        // starts a scratch with one new MP3 player.
        mGame.pointerPressed(250, 200);
        assertEquals(mGame.STATE_STANDING, mGame.mCurrentState);

        int players = Players(MP3);
        mGame.pointerPressed(199, 100);
        assertEquals(mGame.STATE_SCRATCH, mGame.mCurrentState);
        assertEquals(players + 1, Players(MP3));
        WaitForState(mGame.STATE_STANDING);
    }

    @Test
    public void homeStandsFromTheRunAndShowsTheAdThenTheMenuFromStanding() throws Exception
    {
        Press(0);
        // The Back command during the run only stops the run; no ad is printed until Home is
        // pressed while the dog stands.
        ChooseBackCommand();
        assertFalse(mGame.mStartRun);
        assertEquals(mGame.STATE_STANDING, mGame.mCurrentState);
        assertFalse(Printed("mid ad shown"));

        Press(5);
        assertTrue(Printed("VservManager: mid ad shown"));
        WaitFor(() -> Current() == MainMidlet.mMenu);
    }

    @Test
    public void homeSkipsTheAdInTheFullVersion() throws Exception
    {
        // In the full version Home goes straight to the menu; StopMidlet sets the flag back to
        // false afterwards.
        BannerStarterImpl.mIsApplicationFullVersion = true;
        Press(5);
        WaitFor(() -> Current() == MainMidlet.mMenu);
        assertFalse(Printed("mid ad shown"));
    }

    @Test
    public void theBannerIsDrawnOnTheGameAndATapOnItRunsTheAdForTheGame() throws Exception
    {
        // The banner is white at (70, 14), and a tap at (100, 20) falls on it; the game stays
        // current after the ad is printed.
        assertEquals(0xFFFFFF, PixelAt(70, 14));
        mGame.pointerPressed(100, 20);
        assertTrue(Printed("VservManager: mid ad shown"));
        assertSame(mGame, Current());
    }
}
