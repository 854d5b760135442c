package com.pelmevik.RAL_Colour_Checker.Models;

/**
 * Holds one colour entry exactly as passed to the constructor. Nothing is checked, so null strings
 * come back unchanged from the getters.
 */
public class ColorModel
{
    String ralNo,colorName,colorHexCode;
    int rbgColorName;

    public ColorModel(String ralNo, int rbgColorName,String colorName, String colorHexCode)
    {
        this.ralNo = ralNo;
        this.rbgColorName = rbgColorName;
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

    public int getRbgColorName()
    {
        return rbgColorName;
    }
}
