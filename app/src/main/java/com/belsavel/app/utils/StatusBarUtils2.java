/*
 * Reads the status bar height in pixels. It looks up the platform's internal status_bar_height
 * dimension through reflection, and any failure leaves the result at -1.
 */
package com.belsavel.app.utils;

import android.content.Context;

import java.lang.reflect.Field;

public class StatusBarUtils2 {

	/**
	 * 获取状态栏高度，失败时返回 -1
	 */
	public static int getStatusBarHeight(Context context) {
		int barHeight = -1;
		try {
			@SuppressWarnings("rawtypes")
			Class c = Class.forName("com.android.internal.R$dimen");
			// An instance is created to read the field through reflection, though the field is
			// static.
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			// The field holds a resource id, which getDimensionPixelSize turns into pixels for the
			// current display density.
			int x = Integer.parseInt(field.get(obj).toString());
			barHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return barHeight;
	}

}
