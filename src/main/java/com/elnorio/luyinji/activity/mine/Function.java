/*
 * Plain holder pairing a drawable resource id with a display name for one grid cell.
 */
package com.elnorio.luyinji.activity.mine;

public class Function {
	public int iconId;
	public String functionName;
}
