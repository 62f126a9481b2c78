/*
 * Request body naming one order ID on top of the inherited BaseInput fields.
 */
package com.elnorio.luyinji.net.input;

public class OrderInput extends BaseInput{
    public String orderId;
}
