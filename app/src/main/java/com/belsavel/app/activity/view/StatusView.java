/*
 * Defines two separate callbacks, each receiving an untyped BaseModel result.
 */
package com.belsavel.app.activity.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;

public interface StatusView extends BaseView {
    void onStatusUpdated(BaseModel data);

    void onStatusChanged(BaseModel data);
}
