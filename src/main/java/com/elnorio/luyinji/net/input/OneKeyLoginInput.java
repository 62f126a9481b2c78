/*
 * Request body adding nothing, so it sends only the inherited BaseInput fields.
 */
package com.elnorio.luyinji.net.input;

public class OneKeyLoginInput extends BaseInput{
}
