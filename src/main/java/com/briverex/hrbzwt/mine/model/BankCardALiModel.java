/*
 * Holds a card lookup result as three strings: validated, bank code and cardType. Because
 * validated is text rather than a boolean, it is compared as a string.
 */
package com.briverex.hrbzwt.mine.model;


/**
 * 银行卡卡bin查询结果：是否有效、发卡行代码、卡类型
 */
public class BankCardALiModel {
    private String validated;
    private String bank;
    private String cardType;

    public String getValidated() {
        return validated;
    }

    public String getBank() {
        return bank;
    }

    public String getCardType() {
        return cardType;
    }
}
