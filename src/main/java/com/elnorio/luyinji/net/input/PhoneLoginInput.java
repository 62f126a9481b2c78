/*
 * Request body carrying a mobile number and its verification code on top of BaseInput fields.
 */
package com.elnorio.luyinji.net.input;

public class PhoneLoginInput extends BaseInput{

    public String verifyCode;
    public String mobile;
}
