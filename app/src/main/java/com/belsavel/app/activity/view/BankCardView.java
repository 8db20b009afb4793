/*
 * Defines callbacks for a bank card view: a typed BankListEntity result and an untyped action
 * result.
 */
package com.belsavel.app.activity.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.BankListEntity;

public interface BankCardView extends BaseView {
    void onBankListLoaded(BaseModel<BankListEntity> data);

    void onBankActionDone(BaseModel data);
}
