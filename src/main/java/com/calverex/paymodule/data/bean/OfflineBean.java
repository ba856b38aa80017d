package com.calverex.paymodule.data.bean;

/**
 * The reply to an offline payment; the app reads nothing from it.
 */
public class OfflineBean {
}
