/*
 * Reacts to a date picked in the dialog by writing it into the activity's date view and reloading
 * the close info for that same string, so the shown date and the loaded data match.
 */
package com.belsavel.app.activity.live;

import com.belsavel.app.dialog.DatePickerDialog;
import com.belsavel.app.utils.StringUtils;

class LiveCloseDateListener implements DatePickerDialog.OnDateSelectedListener {

    final LiveCloseInfoActivity activity;

    LiveCloseDateListener(LiveCloseInfoActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onDateSelected(int year, int month, int dayOfMonth) {
        // Month and day pass through StringUtils.padZero before the three parts are joined with
        // hyphens; the year goes in unchanged.
        String date = String.format("%s-%s-%s", year, StringUtils.padZero(month), StringUtils.padZero(dayOfMonth));
        activity.stvDate.setText(date);
        activity.presenter.loadCloseInfo(date);
    }
}
