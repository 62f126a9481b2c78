/*
 * Request body carrying one product ID on top of the inherited BaseInput fields.
 */
package com.elnorio.luyinji.net.input;

public class CreateOrderInput extends BaseInput{
    public String productId;// 商品ID
}
