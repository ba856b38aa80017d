package com.calverex.goodsmodule.view;

import android.support.v7.app.AppCompatActivity;

/**
 * Flash sale banner screen; only its type is referred to (SaleFlashBannerListener), nothing opens
 * it.
 */
public class GoodsSaleFlashActivity extends AppCompatActivity {
}
