/*
 * Holds one colour entry: a RAL number, a name, a hex code string and an int colour. All are set
 * in the constructor, which takes the int colour second, and read back through getters.
 */
package com.pelmevik.RAL_Colour_Checker.Models;

public class ColorModel
{
    String ralNo,colorName,colorHexCode;
    int rgbColor;

    public ColorModel(String ralNo, int rgbColor,String colorName, String colorHexCode)
    {
        this.ralNo = ralNo;
        this.rgbColor = rgbColor;
        this.colorName = colorName;
        this.colorHexCode = colorHexCode;
    }

    public String getColorHexCode()
    {
        return colorHexCode;
    }

    public String getColorName()
    {
        return colorName;
    }

    public String getRalNo()
    {
        return ralNo;
    }

    public int getRgbColor()
    {
        return rgbColor;
    }
}
