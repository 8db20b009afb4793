/*
 * A BaseDelegateAdapter built with two null arguments and three zero ints.
 */
package com.belsavel.app.activity;

import com.belsavel.app.adapter.BaseDelegateAdapter;

class DefaultDelegateAdapter extends BaseDelegateAdapter {
    protected DefaultDelegateAdapter() {
        super(null, null, 0, 0, 0);
    }
}
