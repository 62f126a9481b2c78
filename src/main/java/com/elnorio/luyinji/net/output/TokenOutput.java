/*
 * Response model holding a single token string.
 */
package com.elnorio.luyinji.net.output;

public class TokenOutput {
    public String token;
}
