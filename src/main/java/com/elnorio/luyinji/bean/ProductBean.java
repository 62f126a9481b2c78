/*
 * A product entry that adds nothing to ProductOutput's fields.
 */
package com.elnorio.luyinji.bean;

import com.elnorio.luyinji.net.output.ProductOutput;

public class ProductBean extends ProductOutput {
}
