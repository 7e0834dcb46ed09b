/*
 * Because the class has no fields, Gson maps any object to an empty AppRecommend.
 */
package com.veltania.shift.app.entity;

public class AppRecommend {
}
