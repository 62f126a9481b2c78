/*
 * Order query reply that exposes the inherited resultCode through a getter.
 */
package com.elnorio.luyinji.bean;

import com.elnorio.luyinji.net.output.QueryPayOrderOutput;

public class QueryBean extends QueryPayOrderOutput {

    public String getResultCode() {
        return resultCode;
    }
}
