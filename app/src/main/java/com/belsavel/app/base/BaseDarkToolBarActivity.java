/*
 * Runs the inherited view setup and then adaptStatusBar, so status bar adaptation follows it.
 */
package com.belsavel.app.base;

/**
 * 深色状态栏 带ToolBar的基类
 */
public abstract class BaseDarkToolBarActivity extends BaseToolBarActivity {

    @Override
    protected void initView() {
        super.initView();

        adaptStatusBar();
    }


}
