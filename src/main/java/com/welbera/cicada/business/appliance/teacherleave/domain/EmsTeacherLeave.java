/*
 * Declares an empty class with no fields or methods.
 */
package com.welbera.cicada.business.appliance.teacherleave.domain;

public class EmsTeacherLeave
{
}
