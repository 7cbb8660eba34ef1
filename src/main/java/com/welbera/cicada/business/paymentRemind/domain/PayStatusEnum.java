/*
 * Pairs integer payment codes with display labels, and offers static helpers that turn a nullable
 * Integer code into a result code, an app-side code, a label, a constant or an online flag. Some
 * helpers read each constant's value and desc, while others switch on hard-coded numbers and
 * strings. A static HashMap built once at class load serves getPayStatusEnum. payStatusEnum and
 * getStatusByDesc scan values() on every call. The value and desc setters change the shared
 * constants for every caller in the process.
 */
package com.welbera.cicada.business.paymentRemind.domain;

import java.util.HashMap;
import java.util.Map;

public enum PayStatusEnum {

    /**
     * Codes run from 0 to 14 and from 20 to 22 with no duplicates, SUCCESS takes 1001, and no
     * constant uses 15 to 19.
     */
    NO_PAY(0, "未支付"),
    CASH(1, "现金"),
    POS(2, "POS"),
    BANK(3, "银行"),
    WX(4, "微信"),
    ALIPAY(5, "支付宝"),
    PAYING(6, "支付中"),

    BILLING(7, "支付宝教育缴费"),
    WEIXINBILLING(8, "微信教育缴费"),
    TLFQBILLING(9, "学费分期"),
    WX_OFFICIAL_BILLING(10, "微信官方服务商缴费"),
    MYBANK_WECHAT_BILLING(11,"网商聚合支付(微信)"),
    CREDITCARD(12, "信用卡分期"),
    BILLING_HUABEI(13, "支付宝花呗单通道分期"),
    BILLING_SYT_HUABEI(14,"支付宝教育缴费收银台花呗通道"),
    CHINA_BANK(20, "中国银行缴费"),
    CHINA_BANK_WX(21, "中国银行微信缴费"),
    CHINA_BANK_ALI(22, "中国银行支付宝缴费"),
    SUCCESS(1001, "支付成功");

    /**
     * 支付结果:已支付、支付中或未支付
     */
    public static int getPayResult(Integer state) {
        // Codes 1 to 5 give SUCCESS's 1001, and 6 gives PAYING's 6. Null and every other code give
        // NO_PAY's 0. For example, 4 yields 1001, while 8 matches no case and yields 0.
        int result = NO_PAY.getValue();
        if (null != state) {
            switch (state) {
                case 1:
                    result = SUCCESS.getValue();
                    break;
                case 2:
                    result = SUCCESS.getValue();
                    break;
                case 3:
                    result = SUCCESS.getValue();
                    break;
                case 4:
                    result = SUCCESS.getValue();
                    break;
                case 5:
                    result = SUCCESS.getValue();
                    break;
                case 6:
                    result = PAYING.getValue();
                    break;
            }
        }
        return result;
    }

    /**
     * Compares desc exactly and returns the first match. A null argument never equals a non-null
     * desc, so it ends in null, as any unknown label does.
     */
    public static PayStatusEnum getStatusByDesc(String desc){
        for(PayStatusEnum pse : values()){
            if(pse.getDesc().equals(desc)){
                return pse;
            }
        }
        return null;
    }

    /**
     * 给APP用的
     */
    public static int getAPPResult(Integer state) {
        // Codes 1 to 5 give 2. Every other code, 6 and null included, gives 0, so unlike
        // getPayResult there is no in-progress value.
        int result = NO_PAY.getValue();
        if (null != state) {
            switch (state) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    result = 2;
                    break;
            }
        }
        return result;
    }


    /**
     * 结果的desc
     */
    public static String getPayWay(Integer state) {
        // Scans every constant, comparing as int after unboxing. Null, or an unmatched code such
        // as 15, keeps the default label, which equals NO_PAY's desc. Codes are unique, so at most
        // one assignment happens.
        String result = "未支付";
        if (null != state) {
            for (PayStatusEnum payStatusEnum : PayStatusEnum.values()) {
                if (payStatusEnum.getValue() == state)
                    result = payStatusEnum.getDesc();
            }
        }
        return result;
    }

    /**
     * Behaves like getPayWay, except that null, 0 and unmatched codes give an empty string.
     */
    public static String getPaidWay(Integer state) {
        String result = "";
        if (null != state && state != 0) {
            for (PayStatusEnum payStatusEnum : PayStatusEnum.values()) {
                if (payStatusEnum.getValue() == state)
                    result = payStatusEnum.getDesc();
            }
        }
        return result;
    }

    /**
     * Has hard-coded labels for codes 1 to 5, 7, 8, 9 and 12, independent of each constant's desc.
     * Any other code, such as 6, 10 or 21, keeps the unpaid default.
     */
    public static String getPayPlanWay(Integer state) {
        String result = "未支付";
        if (null != state) {
            switch (state) {
                case 1:
                    result = "已支付(现金)";
                    break;
                case 2:
                    result = "已支付(POS)";
                    break;
                case 3:
                    result = "已支付(银行)";
                    break;
                case 4:
                    result = "已支付(微信)";
                    break;
                case 5:
                    result = "已支付(支付宝)";
                    break;
                case 7:
                    result = "已支付(支付宝教育缴费)";
                    break;
                case 8:
                    result = "已支付(微信教育缴费)";
                    break;
                case 9:
                    result = "已支付(学费分期)";
                    break;
                case 12:
                    result = "已支付(信用卡分期)";
                    break;
            }
        }
        return result;
    }

    /**
     * Covers the same code set as getPayPlanWay, but returns bare channel names and uses an empty
     * string as the default.
     */
    public static String getPayPlanWayNew(Integer state) {
        String result = "";
        if (null != state) {
            switch (state) {
                case 1:
                    result = "现金";
                    break;
                case 2:
                    result = "POS";
                    break;
                case 3:
                    result = "银行";
                    break;
                case 4:
                    result = "微信";
                    break;
                case 5:
                    result = "支付宝";
                    break;
                case 7:
                    result = "支付宝教育缴费";
                    break;
                case 8:
                    result = "微信教育缴费";
                    break;
                case 9:
                    result = "学费分期";
                    break;
                case 12:
                    result = "信用卡分期";
                    break;
            }
        }
        return result;
    }

    PayStatusEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    private int value;
    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getValue() {
        return value;
    }

    /**
     * The static map is keyed once at class load, so a code changed here is not re-keyed there,
     * while the scanning lookups do see the new code.
     */
    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Unboxes state and compares it as an int, so equal numbers match even when they are held in
     * different Integer instances. Null or an unknown code returns null.
     */
    public static PayStatusEnum payStatusEnum(Integer state) {
        if (null != state) {
            for (PayStatusEnum payStatusEnum : PayStatusEnum.values()) {
                if (state == payStatusEnum.getValue())
                    return payStatusEnum;
            }
        }
        return null;
    }

    /**
     * 是否为线上支付
     */
    public static boolean onlinePay(PayStatusEnum payStatusEnum){
        // Returns true for exactly seven constants. Every other constant, such as WX, ALIPAY,
        // BILLING_SYT_HUABEI or CHINA_BANK, gives false, and so does null.
        boolean result = false;
        if(null != payStatusEnum){
            switch (payStatusEnum){
                case BILLING:
                case WEIXINBILLING:
                case TLFQBILLING:
                case WX_OFFICIAL_BILLING:
                case MYBANK_WECHAT_BILLING:
                case CREDITCARD:
                case BILLING_HUABEI:
                    result = true;
                    break;
            }
        }
        return result;
    }

    /**
     * Declared above the static block, so the map already exists when the block fills it; each
     * code maps to its one constant.
     */
    private static Map<Integer, PayStatusEnum> map = new HashMap<>();

    static {
        for (PayStatusEnum payStatusEnum : values()) {
            map.put(payStatusEnum.getValue(), payStatusEnum);
        }
    }

    /**
     * Returns null for a null or unknown key, since HashMap.get accepts a null key.
     */
    public static PayStatusEnum getPayStatusEnum(Integer key) {
        return map.get(key);
    }

}
