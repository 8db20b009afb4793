/*
 * Subtracts two doubles in decimal and truncates the difference to two places.
 */
package com.belsavel.app.utils;

import java.math.BigDecimal;

public class PreciseMath {

	/**
	 * 两数相减并保留两位小数（舍去多余位数）
	 * 
	 * @param minuend
	 *            被减数
	 * @param subtrahend
	 *            减数
	 * 
	 * @return 避免float和double进行减法运算造成的精度丢失
	 */
	public static double subtractTruncated(double minuend, double subtrahend) {
		BigDecimal minuendDecimal = new BigDecimal(Double.toString(minuend));
		BigDecimal subtrahendDecimal = new BigDecimal(Double.toString(subtrahend));
		// Double.toString gives the shortest decimal text, so 0.3 - 0.1 yields exactly 0.2 rather
		// than 0.19999999999999998. ROUND_DOWN truncates toward zero: 5.678 - 1 gives 4.67, and 0
		// - 1.239 gives -1.23.
		return minuendDecimal.subtract(subtrahendDecimal).setScale(2, BigDecimal.ROUND_DOWN)
				.doubleValue();
	}
}
