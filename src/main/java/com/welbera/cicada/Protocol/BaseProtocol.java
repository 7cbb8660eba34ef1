package com.welbera.cicada.Protocol;

/**
 * Root class for in-app route links; subclasses build every route string by appending a path to
 * BASE_HOST.
 */
public class BaseProtocol {

	public  static final String BASE_HOST = "yxb://";
	
}
