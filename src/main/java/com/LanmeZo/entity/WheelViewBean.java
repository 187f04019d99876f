/*
 * Holds a title and a selection flag, package-private, defaulting to null and false.
 */
package com.LanmeZo.entity;

public class WheelViewBean {

    String title;
    boolean isSelect;
}
