/*
 * Account info reply that takes every field of GetAccountInfoOutput unchanged.
 */
package com.elnorio.luyinji.bean;

import com.elnorio.luyinji.net.output.GetAccountInfoOutput;

public class AccountInfoBean extends GetAccountInfoOutput {
}
