/*
 * Replacement for the BankCardUtil library (com.nanchen.bankcardutil), which no registry serves:
 * the Luhn check of a card number, and the issuing bank and card type from the card's first digits
 * (BIN), from a small table of common BINs.
 */
package com.nanchen.bankcardutil;

public class BankInfoUtil {
    /** BIN prefix, bank name, card type. */
    private static final String[][] BINS = {
            {"622202", "中国工商银行", "借记卡"}, {"621226", "中国工商银行", "借记卡"}, {"625330", "中国工商银行", "信用卡"},
            {"621700", "中国建设银行", "借记卡"}, {"436742", "中国建设银行", "借记卡"}, {"622848", "中国农业银行", "借记卡"},
            {"621661", "中国银行", "借记卡"}, {"622262", "交通银行", "借记卡"}, {"622588", "招商银行", "借记卡"},
            {"622188", "中国邮政储蓄银行", "借记卡"}};

    private String bankName = "";
    private String cardType = "";

    public BankInfoUtil(String cardNum) {
        for (String[] bin : BINS) {
            if (cardNum != null && cardNum.startsWith(bin[0])) {
                bankName = bin[1];
                cardType = bin[2];
                return;
            }
        }
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardType() {
        return cardType;
    }

    /** The Luhn check of a card number of digits only. */
    public static boolean checkBankCard(String cardNum) {
        if (cardNum == null || !cardNum.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < cardNum.length(); i++) {
            int d = cardNum.charAt(cardNum.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}
