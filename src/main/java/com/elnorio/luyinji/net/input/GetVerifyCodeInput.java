/*
 * Request body carrying one mobile number on top of the inherited BaseInput fields.
 */
package com.elnorio.luyinji.net.input;

public class GetVerifyCodeInput extends BaseInput{
    public String mobile;
}
