/*
 * Three gender values: male, female, and unknown when not given.
 */
package com.talromex.newretail.model.swagger;

public enum GenderEnum {
    /**
     * 男性
     */
    MALE,

    /**
     * 女性
     */
    FEMALE,

    /**
     * 未知
     */
    UNKNOWN
}
