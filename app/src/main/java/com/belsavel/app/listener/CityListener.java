package com.belsavel.app.listener;

import com.belsavel.app.bean.CityBean;

import java.util.List;

/**
 * The loaded list and the error code arrive through separate callbacks.
 */
public interface CityListener {


    void onCityError(int typeError);

    void onCitiesLoaded(List<CityBean> cities);
}
