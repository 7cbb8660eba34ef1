/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.welbera.cicada.business.appliance.salary.domain;

public class EmsgDeleteSalary {
}
