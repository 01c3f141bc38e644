package com.selbelor.utilities.media;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
 * Plays sound samples from the application's resources. There is one instance; it tells the
 * latest callback given to getInstance when a sample ends. A sample that cannot play is printed
 * and passed over.
 */
public class AudioManager implements PlayerListener
{
    private static AudioManager mInstance = null;

    private IAudioManagerCallback mCallback;

    /**
     * Each playing Player with its id (an Integer).
     */
    private Hashtable mPlayers = new Hashtable();

    private AudioManager()
    {
    }

    public static synchronized AudioManager getInstance(IAudioManagerCallback aCallback)
    {
        if (mInstance == null)
        {
            mInstance = new AudioManager();
        }
        mInstance.mCallback = aCallback;
        return mInstance;
    }

    /**
     * The type is taken from the file's ending.
     */
    public void playSample(String aPath, boolean aLoop, int aId)
    {
        playSample(aPath, aLoop, aId, aPath.substring(aPath.lastIndexOf('.') + 1));
    }

    /**
     * Plays the resource "/" + aPath of type aType ("mp3", "amr", ...), over and over when aLoop.
     */
    public synchronized void playSample(String aPath, boolean aLoop, int aId, String aType)
    {
        try
        {
            InputStream stream = getClass().getResourceAsStream("/" + aPath);
            if (stream == null)
            {
                throw new IOException("No sound /" + aPath);
            }
            String mimeType = GetMimeType(aType);
            Player player = Manager.createPlayer(stream, mimeType);
            if (player == null)
            {
                throw new MediaException("No player for " + mimeType + ": " + aPath);
            }
            player.addPlayerListener(this);
            player.realize();
            player.setLoopCount(aLoop ? -1 : 1);
            mPlayers.put(player, new Integer(aId));
            player.start();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * "mp3" is "audio/mpeg"; any other type t ("amr", ...) is "audio/t".
     */
    static String GetMimeType(String aType)
    {
        String type = aType.toLowerCase();
        if (type.equals("mp3"))
        {
            return "audio/mpeg";
        }
        return "audio/" + type;
    }

    /**
     * Stops and closes every player.
     */
    public synchronized void stopAll()
    {
        // Emptied first, so the end of media that stopping may post reports no completion.
        Hashtable players = mPlayers;
        mPlayers = new Hashtable();
        for (Enumeration keys = players.keys(); keys.hasMoreElements();)
        {
            Player player = (Player) keys.nextElement();
            try
            {
                player.stop();
            }
            catch (MediaException e)
            {
                e.printStackTrace();
            }
            player.close();
        }
    }

    public void playerUpdate(Player aPlayer, String aEvent, Object aData)
    {
        if (PlayerListener.END_OF_MEDIA.equals(aEvent))
        {
            Integer id = (Integer) mPlayers.get(aPlayer);
            // A looping player goes on after each end of media; any other one is done.
            if (aPlayer.getState() != Player.STARTED)
            {
                mPlayers.remove(aPlayer);
                aPlayer.close();
            }
            if (id != null && mCallback != null)
            {
                mCallback.AudioManagerCompleted(id.intValue());
            }
        }
    }
}
