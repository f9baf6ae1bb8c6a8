package com.c3733.sdk.entity;

/**
 * 应用的MetaData.
 */
public class MetaData {
}
