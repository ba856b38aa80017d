package com.calverex.goodsmodule.view;

import android.support.v7.app.AppCompatActivity;

/**
 * New goods screen; only its type is referred to (GoodsNewGoodsSpanSizeLookup), nothing opens it.
 */
public class GoodsNewGoodsActivity extends AppCompatActivity {
}
