/*
 * Splits Alipay's raw pay result on ';' into key={value} parts when constructed and keeps the
 * resultStatus and result values. memo and unknown keys are dropped, and a key that never appears
 * leaves its getter returning null.
 */
package com.zero.shop.pay;

/**
 * 支付宝 PayTask.pay 的返回: resultStatus={..};memo={..};result={..}
 * 
 */
public class PayResult {

    private final String rawResult;

    private String resultStatus;

    private String result;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
        parse();
    }

    public void parse() {
        for (String part : rawResult.split(";")) {
            int start = part.indexOf("={");
            int end = part.lastIndexOf("}");
            if (start < 0 || end < start) {
                continue;
            }
            String key = part.substring(0, start);
            // Example: result={a=b} gives key result and value a=b; lastIndexOf keeps inner
            // braces, but a value holding ';' is split apart and that field stays null.
            String value = part.substring(start + 2, end);
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
