/*
 * Defines three callbacks: one receives a list of CityBean, and the other two receive untyped
 * BaseModel results.
 */
package com.belsavel.app.activity.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.CityBean;

import java.util.List;

public interface CityView extends BaseView {
    void onCitiesLoaded(BaseModel<List<CityBean>> data);

    void onCityResult(BaseModel data);

    void onCityActionDone(BaseModel data);
}
