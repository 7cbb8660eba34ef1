/*
 * An empty class with no fields or methods, so instances carry nothing but their type.
 */
package com.welbera.cicada.business.attendance_child.domain;

public class EventRefreshChildAttendanceMsg {
}
