/*
 * Generic response envelope (status, msg, result) that also holds the order and after-sale state
 * codes as strings and the response status codes that ResponseHandler switches on.
 */
package com.calverex.common.base;

public class BaseBean<T> {
    /**
     * Order state strings. Some share values with the after-sale group below, for example "100",
     * "200" and "600", so compare a value only with constants from its own group.
     */
    public static final String WAIT_PAYMENT = "100";
    public static final String WAIT_EXAMINE = "200";
    public static final String WAIT_DELIVERY = "300";
    public static final String DELIVERED = "400";
    public static final String COMPLETED = "500";
    public static final String WAIT_COMMENT = "501";
    public static final String CLOSE = "600";
    public static final String WAIT_PAYMENT_DEPOSIT = "110";
    public static final String WAIT_PAYMENT_BALANCE = "111";
    public static final String PAYMENT_BALANCE_TO_PAY = "113";
    public static final String PAYMENT_BALANCE = "112";
    public static final String SOME_DELIVER = "302";
    public static final String IN_STOCK = "301";
    /**
     * After-sale application state strings. APPLY_AFTER and WAIT_PAYMENT are both "100".
     */
    public static final String APPLY_AFTER = "100";
    public static final String APPLY_WAIT_EXAMINE = "101";
    public static final String APPLY_WAIT_BUYER_SEND = "200";
    public static final String APPLY_WAIT_GOODS_ARRIVE = "300";
    public static final String APPLY_CONFIRM_GOODS_SEND = "500";
    public static final String APPLY_WAIT_GOODS_RECEIVE = "400";
    public static final String APPLY_BUYER_CONFIRM = "600";
    public static final String APPLY_SUCCESS = "700";
    public static final String APPLY_CANCEL = "800";
    public static final String APPLY_CLOSE = "900";
    /**
     * Integer response status codes. ResponseHandler treats SUCCESS, WAIT_PAY and ADD_CAR_ERROR as
     * success and everything else as an error.
     */
    public static final int SUCCESS = 200;
    public static final int ERROE = 400;
    public static final int TOKEN_OVER = 301;
    public static final int LOGIN_ERROR = 302;
    public static final int NOT_UPLOAD_DEVICE = 203;

    public static final int FALSE = 0;
    public static final int TRUE = 1;

    public static final int ERROR_304 = 304;
    public static final int PARM_ERROR = 303;
    public static final int NOT_SUPPORT_INSTALL = 0;
    public static final int WAIT_PAY = 201;

    public static final int ADD_CAR_ERROR = 402;

    public static final int FREE_INSTALL =1;
    public static final int INCOME_INSTALL =2;
    public static int ERROR_CODE = -1;
    /**
     * Defaults to -1, which matches none of the codes, so a response with no status set goes to
     * ResponseHandler's default error branch.
     */
    private int status = -1;
    private String msg;
    private T result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Builds JSON-like text with no escaping. A null msg prints as "null" inside quotes, and
        // result uses its own toString; for example, status 200, msg ok, null result gives
        // {"status":200,"msg":"ok","result":null}.
        final StringBuilder sb = new StringBuilder("{");
        sb.append("\"status\":")
                .append(status);
        sb.append(",\"msg\":\"")
                .append(msg).append('\"');
        sb.append(",\"result\":")
                .append(result);
        sb.append('}');
        return sb.toString();
    }
}
