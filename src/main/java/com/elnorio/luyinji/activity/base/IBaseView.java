/*
 * Marker type for the screens of a contract; it declares no methods of its own.
 */
package com.elnorio.luyinji.activity.base;

public interface IBaseView {
}
