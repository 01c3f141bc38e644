package com.selbelor.utilities.buttonclass;

/**
 * Told the id of a ButtonClass that is pressed.
 */
public interface IButtonInterface
{
    public void ButtonClickNotification(int aButtonId);
}
