// Stand-in for SmartRefreshLayout 1.1.x (not served): the classic header, a line of state text and
// the time of the last refresh.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private final TextView title;
    private final TextView lastTime;
    private DateFormat timeFormat = new SimpleDateFormat("M-d HH:mm", Locale.getDefault());
    private Date lastUpdate;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        title = new TextView(context);
        lastTime = new TextView(context);
        lastTime.setTextSize(12);
        // The time line stays hidden until the first finished refresh and is not kept between
        // runs, whereas SmartRefreshLayout's classic header shows a stored last-update time from
        // the start.
        lastTime.setVisibility(GONE);
        addView(title);
        addView(lastTime);
        onStateChanged(SmartRefreshLayout.STATE_PULLING);
    }

    /** Background colour. */
    public ClassicsHeader setPrimaryColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    /** Text colour. */
    public ClassicsHeader setAccentColor(int color) {
        title.setTextColor(color);
        lastTime.setTextColor(color);
        return this;
    }

    /** Format of the "last updated" line. */
    public ClassicsHeader setTimeFormat(DateFormat format) {
        timeFormat = format;
        showLastUpdate();
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case SmartRefreshLayout.STATE_RELEASE_TO_START:
                title.setText("释放立即刷新");
                break;
            case SmartRefreshLayout.STATE_WORKING:
                title.setText("正在刷新...");
                break;
            case SmartRefreshLayout.STATE_FINISHED:
                title.setText("刷新完成");
                lastUpdate = new Date();
                showLastUpdate();
                break;
            default:
                title.setText("下拉可以刷新");
        }
    }

    private void showLastUpdate() {
        if (lastUpdate != null) {
            lastTime.setText("上次更新 " + timeFormat.format(lastUpdate));
            lastTime.setVisibility(VISIBLE);
        }
    }
}
