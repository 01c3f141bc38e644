package com.selbelor.utilities.media;

/**
 * Told the id of a sample that AudioManager played to its end.
 */
public interface IAudioManagerCallback
{
    public void AudioManagerCompleted(int aId);
}
