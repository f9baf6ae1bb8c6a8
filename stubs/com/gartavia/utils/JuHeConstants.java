package com.gartavia.utils;

/**
 * 替身：聚合SDK的常量.
 */
public final class JuHeConstants {

	public static final String JUHE_DATA_CREATE_ROLE = "createRole";
}
