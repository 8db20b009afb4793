package com.belsavel.app.utils;

public class BankCardUtils {

    /**
     * A bank card number is 15 to 19 digits whose last digit is the Luhn check digit of the rest.
     */
    public static boolean isValidCardNo(String cardNo) {
        if (cardNo == null) return false;
        String number = cardNo.replace(" ", "");
        if (!number.matches("\\d{15,19}")) return false;
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
