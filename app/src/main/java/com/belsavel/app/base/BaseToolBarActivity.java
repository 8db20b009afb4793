/*
 * Sends this activity's title calls to a CustomTitleLayout found by id once
 * setStatusBarTransparent has run. Until then, or when the layout has no such view, the title
 * setters do nothing.
 */
package com.belsavel.app.base;

import android.view.View;

import com.belsavel.app.widget.CustomTitleLayout;

import com.belsavel.app.R;

public abstract class BaseToolBarActivity extends BaseActivity {
    /**
     * Making the right-hand part visible before setting its text means one call both shows and
     * fills it.
     */
    protected void setRightTitle(CharSequence cs) {
        if (titleLayout != null) {
            titleLayout.setRightVisibility(View.VISIBLE);
            titleLayout.setRightText(cs);
        }
    }

    protected void setTitleText(CharSequence cs) {
        if (titleLayout != null) {
            titleLayout.setTitle(cs);
        }
    }

    public void setTitleRes(int title) {
        setTitleText(getText(title));
    }


    @Override
    public boolean onSupportNavigateUp() {
        // The activity is finished before the superclass handles navigate-up, so pressing up
        // always closes this screen.
        finish();
        return super.onSupportNavigateUp();
    }

    protected CustomTitleLayout titleLayout;

    @Override
    protected void setStatusBarTransparent() {
        super.setStatusBarTransparent();
        // The view lookup follows super's work, and the title is cleared so none shows until a
        // setter runs.
        titleLayout = findViewById(R.id.title);
        if (titleLayout != null) {
            titleLayout.setTitle("");
        }
    }

    @Override
    public void setTitle(CharSequence cs) {
        setTitleText(cs);
    }

    @Override
    public void setTitle(int title) {
        setTitleRes(title);
    }

    protected void getStatusBarType() {
    }
}
