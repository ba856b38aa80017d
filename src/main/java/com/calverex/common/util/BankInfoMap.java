/*
 * Builds, once in the static initializer, a map from bank id strings "1" to "17" to BankInfo
 * entries, each holding the same id, a display name and an icon resource. The LinkedHashMap keeps
 * insertion order, so iterating it lists banks by ascending id. The field is public and not final,
 * so every caller shares, and can change, this one map.
 */
package com.calverex.common.util;

import com.calverex.common.R;
import com.calverex.common.bean.BankInfo;

import java.util.LinkedHashMap;

public final class BankInfoMap {

    public static LinkedHashMap<String, BankInfo> bankInfos;

    static {
        // Each key equals the id passed to its BankInfo, so looking up a BankInfo's own id finds
        // that same entry.
        bankInfos = new LinkedHashMap<>();
        bankInfos.put("1", new BankInfo("1", "招商银行", R.mipmap.zhaoshang_bank));
        bankInfos.put("2", new BankInfo("2", "工商银行", R.mipmap.gongshang_bank));
        bankInfos.put("3", new BankInfo("3", "建设银行", R.mipmap.jianshe_bank));
        bankInfos.put("4", new BankInfo("4", "浦发银行", R.mipmap.pufa_bank));
        bankInfos.put("5", new BankInfo("5", "农业银行", R.mipmap.nongye_bank));
        bankInfos.put("6", new BankInfo("6", "民生银行", R.mipmap.minsheng_bank));
        bankInfos.put("7", new BankInfo("7", "兴业银行", R.mipmap.xingye_bank));
        bankInfos.put("8", new BankInfo("8", "平安银行", R.mipmap.pingan_bank));
        bankInfos.put("9", new BankInfo("9", "交通银行", R.mipmap.jiaotong_bank));
        bankInfos.put("10", new BankInfo("10", "中信银行", R.mipmap.zhongxin_bank));
        bankInfos.put("11", new BankInfo("11", "光大银行", R.mipmap.guangda_bank));
        bankInfos.put("12", new BankInfo("12", "华夏银行", R.mipmap.huaxia_bank));
        bankInfos.put("13", new BankInfo("13", "中国银行", R.mipmap.china_bank));
        bankInfos.put("14", new BankInfo("14", "广发银行", R.mipmap.guangfa_bank));
        bankInfos.put("15", new BankInfo("15", "北京银行", R.mipmap.beijing_bank));
        bankInfos.put("16", new BankInfo("16", "宁波银行", R.mipmap.ningbo_bank));
        bankInfos.put("17", new BankInfo("17", "邮储银行", R.mipmap.youchu_bank));
    }

}
