/*
 * Shows one server-supplied image ad in a dialog, sized from the screen width and the image's own
 * proportions. onCreate inflates the layout, finds both image views, then calls showAd, which
 * sizes adImage, loads the first item's image with Glide and wires its tap. Tapping the image
 * hands the item's target to LinkNavigator and dismisses, while the close icon only dismisses.
 */
package com.belsavel.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belsavel.app.R;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.HomeDialogBean;
import com.belsavel.app.utils.DensityUtils;
import com.belsavel.app.utils.LinkNavigator;

import java.util.List;

/**
 * 首页模态广告弹窗
 */
public class HomeAdDialog extends Dialog {

    private Context context;

    /**
     * Read only in showAd during onCreate, so getData must be non-null by the first show.
     */
    private BaseModel<HomeDialogBean> adData;

    ImageView closeView;

    ImageView adImage;

    public HomeAdDialog(Context context, BaseModel<HomeDialogBean> data) {
        super(context, R.style.SVIPDialogTheme);
        this.context = context;
        this.adData = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_ad_view);

        closeView = findViewById(R.id.iv_close);
        adImage = findViewById(R.id.iv_ad_image);

        // Needs closeView and adImage found first.
        showAd();

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Width is screen pixels times widthScale, and height keeps the image's aspect ratio. For
     * example, 1080 × 0.8 = 864 wide, and a 600×800 image gives 864 × 800 / 600 = 1152 high.
     */
    private void showAd() {

        ViewGroup.LayoutParams layoutParams = adImage.getLayoutParams();
        HomeDialogBean homeAdData = adData.getData();
        // Held as a double so the product with widthScale is computed in floating point and
        // truncated only once, on the next line.
        double screen = DensityUtils.getScreenWidth();
        layoutParams.width = (int) (screen * homeAdData.getWidthScale());
        // Integer arithmetic: multiplying before dividing keeps precision, and getWidth must be
        // nonzero, since integer division by zero throws.
        layoutParams.height = layoutParams.width * homeAdData.getHeight() / homeAdData.getWidth();
        adImage.setLayoutParams(layoutParams);

        List<HomeDialogBean.ItemListBean> items = homeAdData.getItemList();
        // Only the first item is shown, so the list needs at least one entry.
        HomeDialogBean.ItemListBean item = items.get(0);
        Glide.with(context).load(item.getImageUrl()).into(adImage);
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkNavigator.navigate(context, item.getTargetUrl(),
                        item.getNeedLogin(), "");
                // Closes after starting navigation.
                dismiss();
            }
        });
    }
}
