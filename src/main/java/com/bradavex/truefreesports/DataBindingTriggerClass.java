/*
 * Empty class with no fields or methods.
 */
package com.bradavex.truefreesports;

public class DataBindingTriggerClass {
}
