/*
 * Request body adding a time length, with group type preset to TYPE_TWO, to the BaseInput fields.
 */
package com.elnorio.luyinji.net.input;

public class ConsumeTimeInput extends BaseInput{

    public String groupType = "TYPE_TWO";
    public int timeLength;
}
