/*
 * Declares no fields or methods, so its instances carry only their type.
 */
package com.welbera.cicada.business.StatisticalAnalysis.domain;

public class EMsgRefreshAnalysisData {
}
