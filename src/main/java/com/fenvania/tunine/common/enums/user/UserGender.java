/*
 * Declares three genders; their ordinals are 0, 1 and 2 in that order.
 */
package com.fenvania.tunine.common.enums.user;

/**
 * 用户性别
 */
public enum UserGender {
    NONE,
    MALE,
    FEMALE
}
