package com.selbelor.utilities.buttonclass;

/**
 * The resource paths of a button's two images.
 */
public class ButtonImageName
{
    public String mButtonNormalImg;
    public String mButtonPressedImg;
}
