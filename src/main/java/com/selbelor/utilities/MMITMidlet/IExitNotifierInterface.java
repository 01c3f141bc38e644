package com.selbelor.utilities.MMITMidlet;

/**
 * Told when the Back command set by MMITMainMidlet.SetBackCommand is chosen.
 */
public interface IExitNotifierInterface
{
    public void Exit();
}
