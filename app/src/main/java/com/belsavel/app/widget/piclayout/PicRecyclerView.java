/*
 * A RecyclerView that lets the user pick images, shows them in a three-column grid through a
 * DefaultPicAdapter, and uploads them. build() must run first to attach the layout manager and
 * adapter; setSelectedMedia then feeds the compressed paths of the chosen LocalMedia into the
 * adapter. upload fetches a token, stores it in Prefs, and starts one QiniuUploader upload per
 * selected item. When every upload has succeeded, it hands the URLs to the caller in selection
 * order. The view is also the adapter's listener: the add cell opens the PictureSelector gallery,
 * and a delete removes the same index from selectedMedia.
 */
package com.belsavel.app.widget.piclayout;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ToastManage;
import com.qiniu.android.http.ResponseInfo;
import com.belsavel.app.R;
import com.belsavel.app.api.RetrofitClient;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.bean.QNTokenBean;
import com.belsavel.app.upload.QiniuUploader;
import com.belsavel.app.upload.UploadUtils;
import com.belsavel.app.utils.DensityUtils;
import com.belsavel.app.utils.Prefs;
import com.belsavel.app.utils.StatsReporter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class PicRecyclerView extends RecyclerView implements PicAdapter.ActionListener {

    /**
     * Caps both the adapter's picture count and the gallery's selection; the first attribute of
     * the PicRecyclerView styleable overrides the default 9.
     */
    private int maxSelectNum = 9;
    private Context context;
    private RecyclerView.LayoutManager layoutManager;
    private PicAdapter adapter;
    //选择的图片集合
    private List<LocalMedia> selectedMedia;
    //已经上传完成的图片集合
    private Map<Integer, String> uploadedUrls = new TreeMap<>();

    public PicRecyclerView(Context context) {
        this(context, null);
    }

    public PicRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PicRecyclerView);
            try {
                maxSelectNum = a.getInt(0, maxSelectNum);
            } finally {
                a.recycle();
            }
        }
    }

    /**
     * A null list is ignored; before build() there is no adapter, so the list is kept but nothing
     * shows until a later call.
     */
    public void setSelectedMedia(List<LocalMedia> selectedMedia) {
        if (selectedMedia != null) {
            this.selectedMedia = selectedMedia;
            List<String> pics = new ArrayList<>();
            for (LocalMedia media : this.selectedMedia) {
                pics.add(media.getCompressPath());
            }
            if (adapter != null) {
                adapter.setPics(pics);
            }
        }
    }

    public boolean hasSelectedMedia() {
        return selectedMedia != null && selectedMedia.size() > 0;
    }

    public int getPicCount() {
        return selectedMedia == null ? 0 : selectedMedia.size();
    }

    /**
     * 开始上传图片
     */
    public void upload(UploadCallback callback) {
        // With nothing selected nothing happens and callback is never called.
        if (hasSelectedMedia()) {
            RetrofitClient.getInstance().getApiService()
                    .getUploadToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseModel<QNTokenBean>>(null) {
                        @Override
                        public void onSuccess(BaseModel<QNTokenBean> baseModel) {
                            if (baseModel != null && baseModel.getData() != null) {
                                Prefs.saveQNToken(baseModel.getData().getToken());
                                Prefs.saveUploadDomain(baseModel.getData().getDomain());
                                if (selectedMedia != null) {
                                    // Cleared before each round so results from an earlier upload
                                    // do not count toward this round's completion check.
                                    uploadedUrls.clear();
                                    for (int i = 0; i < selectedMedia.size(); i++) {
                                        LocalMedia localMedia = selectedMedia.get(i);
                                        // Uploads start together, one per item, and may finish in
                                        // any order.
                                        uploadPic(i,localMedia.getCompressPath(),callback);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            ToastManage.s(context, "获取七牛token失败");
                            if (callback != null) {
                                callback.onFailure(message);
                            }
                        }
                    });
        }
    }

    private void uploadPic(int pos, String url, UploadCallback callback) {
        QiniuUploader.getInstance().uploadFile(url, new com.belsavel.app.upload.UploadCallback() {
            @Override
            public void onUploadFailure(String key, ResponseInfo info, JSONObject response) {
                // Fires per failed item, so several failures call onFailure several times, and
                // onSuccess is not reached in that round because the map stays short.
                if (callback != null) {
                    callback.onFailure("上传图片失败");
                }
            }

            @Override
            public void onUploadSuccess(String key, ResponseInfo info, JSONObject response, String url) {
                uploadedUrls.put(pos, url);
                //最后一张图片上传完成
                if (uploadedUrls.size() == selectedMedia.size() && callback != null) {
                    callback.onSuccess(new ArrayList<>(uploadedUrls.values()));
                }
            }

            @Override
            public void onComplete() {
                UploadUtils.bindUploadCallback(this);
            }
        });
    }

    /**
     * Each call adds another spacing decoration. The grid has 3 columns, with 10 dp gaps converted
     * to pixels.
     */
    public void build() {
        StatsReporter.report("TAG","build=========");
        if (layoutManager == null) {
            StatsReporter.report("TAG","mLayoutManager");
            layoutManager = new GridLayoutManager(context, 3);
        }
        RecyclerView.ItemDecoration itemDecoration = new GridSpacingItemDecoration(3,
                DensityUtils.dp2px(context, 10.0F), true);
        addItemDecoration(itemDecoration);
        setLayoutManager(layoutManager);
        if (adapter == null) {
            adapter = new DefaultPicAdapter(context, maxSelectNum);
        }
        adapter.setOnPicActionListener(this);
        setAdapter(adapter);
    }


    @Override
    public void onAddClick() {
        // context must be an Activity, since the gallery is launched from it; the current
        // selection is passed in so it comes back pre-selected, and the result returns to that
        // Activity under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)//多选
                .isCamera(true)
                .compress(true)
                .previewEggs(true)
                .maxSelectNum(maxSelectNum)
                .selectionMedia(selectedMedia)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onDeleteClick(int position) {
        // The adapter has already removed this index from its own list, so removing it here keeps
        // both lists aligned; selectedMedia is non-null because picture cells only come from
        // setSelectedMedia.
        selectedMedia.remove(position);
    }

    public interface UploadCallback {
        void onSuccess(List<String> url);

        void onFailure(String errMsg);
    }
}
