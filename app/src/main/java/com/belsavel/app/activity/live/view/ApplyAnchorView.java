/*
 * Gets a single callback when an anchor application or an edit succeeds.
 */
package com.belsavel.app.activity.live.view;

import com.belsavel.app.base.mvp.BaseView;

public interface ApplyAnchorView extends BaseView {

    void onApplySuccess();

}
