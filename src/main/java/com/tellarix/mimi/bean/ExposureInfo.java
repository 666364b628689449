/*
 * Data holder with two integer fields, multiple and sheng_seconds.
 */
package com.tellarix.mimi.bean;

public class ExposureInfo {
    public int multiple;
    public int sheng_seconds;
}
