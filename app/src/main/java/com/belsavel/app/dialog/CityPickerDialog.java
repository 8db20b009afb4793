package com.belsavel.app.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.belsavel.app.adapter.CityAdapter;
import com.belsavel.app.bean.CityBean;
import com.belsavel.app.listener.CityListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a region level by level. The title shows the earlier choice until the first tap, then the
 * regions picked so far. A tap asks the callback for the next level (onCityPicked with the region's
 * id), which comes back through showCities; an empty level ends the pick and the callback gets the
 * picked regions through onCitiesSelected.
 */
public class CityPickerDialog extends CommonDialog {

    private final CityAdapter adapter;
    private final List<CityBean> picked = new ArrayList<>();
    private CityListener callback;

    public CityPickerDialog(Context context, List<CityBean> data, List<CityBean> selected) {
        super(context);
        setCancelable(true);
        adapter = new CityAdapter(context);
        adapter.setOnItemClickListener((position, itemId) -> {
            CityBean city = adapter.getItem(position);
            if (city != null) {
                picked.add(city);
                showPath(picked);
                if (callback != null) {
                    callback.onCityPicked(city.getId());
                }
            }
        });
        RecyclerView listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
        listView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                context.getResources().getDisplayMetrics().heightPixels / 2));
        setContent(listView, 0);
        setWidthRatio(0.85f);
        setRightButton(null, null);
        setLeftButton("取消", null);
        showPath(selected);
        showCities(data);
    }

    private void showPath(List<CityBean> cities) {
        StringBuilder sb = new StringBuilder();
        if (cities != null) {
            for (CityBean city : cities) {
                if (city != null && city.getName() != null) {
                    sb.append(city.getName());
                }
            }
        }
        setTitle(sb.toString());
    }

    public void setCallback(CityListener callback) {
        this.callback = callback;
    }

    /**
     * Shows the next level. An empty level means the last pick had no sub-regions, so the pick is
     * complete.
     */
    public void showCities(List<CityBean> cities) {
        if (cities == null || cities.isEmpty()) {
            if (!picked.isEmpty() && callback != null) {
                callback.onCitiesSelected(new ArrayList<>(picked));
            }
            return;
        }
        adapter.setItems(cities);
    }
}
