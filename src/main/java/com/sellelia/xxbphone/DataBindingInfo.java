/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.sellelia.xxbphone;

public class DataBindingInfo {
}
