/*
 * Defines callbacks for a merchant view. They cover a MerchantJsonBean, a QNTokenBean paired with
 * an image path, an untyped action result, and lists of CityBean and LocalTreeListBean.
 */
package com.belsavel.app.activity.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.CityBean;
import com.belsavel.app.bean.LocalTreeListBean;
import com.belsavel.app.bean.MerchantJsonBean;
import com.belsavel.app.bean.QNTokenBean;

import java.util.List;

public interface MerchantView extends BaseView {
    void onMerchantJsonLoaded(BaseModel<MerchantJsonBean> data);

    /**
     * The image path string is handed back together with the token result.
     */
    void onQNTokenUploaded(BaseModel<QNTokenBean> data, String imgPath);

    void onMerchantActionDone(BaseModel data);

    void onCitiesLoaded(BaseModel<List<CityBean>> data);

    void onLocalTreeLoaded(BaseModel<List<LocalTreeListBean>> data);
}
