package com.belsavel.app.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The rules the confirm-order and account screens rest on: the coupon subtraction and the masked phone. */
public class OrderRulesTest {

    @Test
    public void couponSubtractionKeepsTwoDecimalsAndTruncates() {
        // ConfirmActivity: payTotal = subtractTruncated(totalMoney, couponMoney)
        assertEquals(0.2, PreciseMath.subtractTruncated(0.3, 0.1), 0);
        assertEquals(4.67, PreciseMath.subtractTruncated(5.678, 1), 0);
        assertEquals(-1.23, PreciseMath.subtractTruncated(1, 2.239), 0);
    }

    @Test
    public void phoneIsMaskedInTheMiddleOnly() {
        assertEquals("138****5678", StringUtils.maskPhone("13812345678"));
        assertEquals("12345", StringUtils.maskPhone("12345"));
    }
}
