package com.belsavel.app.listener;

import com.belsavel.app.bean.CityBean;

import java.util.List;

/**
 * Callbacks of CityPickerDialog: onCityPicked asks for the sub-regions of the region with the given
 * id, and onCitiesSelected delivers the finished pick.
 */
public interface CityListener {


    void onCityPicked(int cityId);

    void onCitiesSelected(List<CityBean> cities);
}
