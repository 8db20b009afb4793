package com.belsavel.app.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The checks that the update prompt and the forms rest on. */
public class CheckRulesTest {

    @Test
    public void updateIsOfferedOnlyForANumericallyHigherVersion() {
        // MainActivity: newVersion.isNewerThan(oldVersion) shows the update dialog
        assertTrue(Version.parse("1.10.0").isNewerThan(Version.parse("1.9.9")));
        assertTrue(Version.parse("2.0.1").isNewerThan(Version.parse("2.0")));
        assertFalse(Version.parse("1.2").isNewerThan(Version.parse("1.2.0")));
        assertFalse(Version.parse("1.2.0").isNewerThan(Version.parse("1.3")));
        assertTrue(Version.parse("1.3.1-beta").isNewerThan(Version.parse("1.3")));
        assertFalse(Version.parse(null).isNewerThan(Version.parse("0.0.1")));
    }

    @Test
    public void bankCardNeedsFifteenToNineteenDigitsAndItsCheckDigit() {
        // AddBankActivity: the bank lookup and the submit run only for a valid number
        assertTrue(BankCardUtils.isValidCardNo("6222020200112345679"));
        assertTrue(BankCardUtils.isValidCardNo("4111 1111 1111 1111"));
        assertFalse(BankCardUtils.isValidCardNo("4111111111111112"));
        assertFalse(BankCardUtils.isValidCardNo("41111111"));
        assertFalse(BankCardUtils.isValidCardNo("411111111111111a"));
    }

    @Test
    public void formsAcceptOnlyElevenDigitMobileNumbers() {
        // LoginActivity, RegisterActivity, AddressAddActivity
        assertTrue(StringUtils.isPhoneNumber("13812345678"));
        assertFalse(StringUtils.isPhoneNumber("12812345678"));
        assertFalse(StringUtils.isPhoneNumber("1381234567"));
        assertFalse(StringUtils.isPhoneNumber(""));
    }
}
