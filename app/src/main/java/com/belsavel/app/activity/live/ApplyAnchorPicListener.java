/*
 * Finishes the anchor application form once its pictures have uploaded. On success it turns the
 * uploaded keys and the typed introduction into request parameters and submits them through the
 * activity's presenter. On failure it only clears the loading state and shows the error text.
 */
package com.belsavel.app.activity.live;

import com.luck.picture.lib.tools.ToastManage;
import com.belsavel.app.postparam.ApplyAnchorParams;
import com.belsavel.app.widget.piclayout.PicRecyclerView;

import java.util.List;

class ApplyAnchorPicListener implements PicRecyclerView.UploadCallback {

    final ApplyAnchorActivity activity;

    ApplyAnchorPicListener(ApplyAnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<String> key) {
        activity.hideLoading();
        ApplyAnchorParams params = new ApplyAnchorParams();
        params.setIntro(activity.etIntroduceMyself.getText().toString());
        params.setImageUrls(key);
        // An anchorId of 0 sends a new application; any other value edits the existing anchor
        // record instead.
        if(activity.anchorId == 0)
            activity.presenter.applyAnchor(params);
        else
            activity.presenter.editAnchor(params);
    }

    @Override
    public void onFailure(String errorMsg) {
        activity.hideLoading();
        ToastManage.s(activity.context, errorMsg);
    }
}
