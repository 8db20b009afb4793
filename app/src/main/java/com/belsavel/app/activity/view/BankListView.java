/*
 * Gives an implementing view one callback that receives a BaseModel wrapping a BankListEntity.
 */
package com.belsavel.app.activity.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.BankListEntity;

public interface BankListView extends BaseView {
    void onBankListLoaded(BaseModel<BankListEntity> data);
}
