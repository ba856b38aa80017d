/*
 * Type with no fields or methods, so an instance carries no data.
 */
package com.calverex.ordermodule.data.bean;

public class AfterSaleBean {
}
