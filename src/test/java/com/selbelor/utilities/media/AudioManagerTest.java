/*
 * Checks that GetMimeType maps mp3 in any case to audio/mpeg and other extensions to audio/ plus
 * the name, and that a missing sample is reported on standard error instead of thrown.
 */
package com.selbelor.utilities.media;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AudioManagerTest
{
    @Test
    public void mp3IsAudioMpegAndAnyOtherTypeIsAudioOfItsName()
    {
        assertEquals("audio/mpeg", AudioManager.GetMimeType("mp3"));
        assertEquals("audio/mpeg", AudioManager.GetMimeType("MP3"));
        assertEquals("audio/amr", AudioManager.GetMimeType("amr"));
    }

    @Test
    public void aMissingSoundIsPrintedAndPassedOver()
    {
        PrintStream err = System.err;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        System.setErr(new PrintStream(output, true));
        try
        {
            AudioManager.getInstance(null).playSample("Sound/missing.mp3", false, 1);
        }
        finally
        {
            // Restored in finally so that a throwing call cannot leave other tests writing into
            // the buffer.
            System.setErr(err);
        }
        assertTrue(output.toString().contains("java.io.IOException: No sound /Sound/missing.mp3"));
    }
}
