package com.welbera.startup.common.http.domain;

/**
 * Result type of calls whose answer carries no data ("bizData" empty or absent): reaching
 * onSuccess is the whole answer.
 */
public class ResponseEmpty {
}
