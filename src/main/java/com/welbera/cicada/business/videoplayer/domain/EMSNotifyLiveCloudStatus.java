/*
 * Declares an empty class with no fields or methods, so an instance carries nothing beyond its
 * type.
 */
package com.welbera.cicada.business.videoplayer.domain;

public class EMSNotifyLiveCloudStatus {
}
