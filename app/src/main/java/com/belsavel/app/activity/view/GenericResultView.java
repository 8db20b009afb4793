/*
 * Gives an implementing view one callback that receives an untyped BaseModel result.
 */
package com.belsavel.app.activity.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;

public interface GenericResultView extends BaseView {
    void onGenericResult(BaseModel data);
}
