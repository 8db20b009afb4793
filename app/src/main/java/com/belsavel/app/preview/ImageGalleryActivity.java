/*
 * start packs the URL array, the start index and the save flag into the Intent. initView reads
 * them back, fills the pager with one ImageView per URL and keeps the "n/total" label in step with
 * the page. Each page is tagged with its position, so the save button can find the view on show
 * and, once storage permission is granted, save what it renders through BitmapSaver. A tap on any
 * image closes the screen.
 */
package com.belsavel.app.preview;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belsavel.app.R;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.permissions.PermissionHelper;
import com.belsavel.app.utils.BitmapSaver;
import com.belsavel.app.utils.ImageLoader2;

import java.util.List;

/**
 * Full-screen pager over a list of image URLs, opened at one of them. When allowed, the image on
 * show can be saved to the gallery.
 */
public class ImageGalleryActivity extends BaseActivity {
    private static final String KEY_IMAGES = "images";
    private static final String KEY_POSITION = "position";
    private static final String KEY_SAVE = "save";

    @BindView(R.id.imgPager)
    PreviewerViewPager mImagePager;
    @BindView(R.id.tv_index)
    TextView mIndexText;
    @BindView(R.id.iv_save)
    ImageView mIvSave;

    private String[] images;

    public static void start(Context context, String[] images, int position, boolean canSave) {
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putExtra(KEY_IMAGES, images);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_SAVE, canSave);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this screen makes no requests.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_gallery;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // A missing array becomes empty, so getCount and showIndex never see null.
        images = getIntent().getStringArrayExtra(KEY_IMAGES);
        if (images == null) {
            images = new String[0];
        }
        // The save button shows only when start was called with canSave true; without the extra it
        // stays hidden.
        mIvSave.setVisibility(getIntent().getBooleanExtra(KEY_SAVE, false) ? View.VISIBLE : View.GONE);
        mIvSave.setOnClickListener(v -> saveCurrent());
        mImagePager.setAdapter(new GalleryAdapter());
        mImagePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // showIndex is also called directly here, because for position 0 the pager's item does not
        // change and no page-selected event follows.
        int position = getIntent().getIntExtra(KEY_POSITION, 0);
        mImagePager.setCurrentItem(position);
        showIndex(position);
    }

    @Override
    protected void initData() {
    }

    private void showIndex(int position) {
        // Example: position 2 of 5 images shows "3/5"; an empty list shows nothing.
        mIndexText.setText(images.length == 0 ? "" : (position + 1) + "/" + images.length);
    }

    private void saveCurrent() {
        // Finds the page by the Integer tag set in instantiateItem. The result is null when that
        // page has no view yet, and then nothing happens.
        View page = mImagePager.findViewWithTag(mImagePager.getCurrentItem());
        if (page == null) return;
        PermissionHelper.requestStoragePermission(getPermissionHelper(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onSuccess() {
                // Saves the view as it is drawn, not the downloaded file.
                new BitmapSaver(context).saveViewAsImage(page);
            }

            @Override
            public void onDenied(List<String> denied, List<String> permanentlyDenied) {
                // The toast says that saving the image needs storage read/write permission; it
                // shows for any refusal, permanent or not.
                showToast("保存图片需要允许读写权限");
            }
        });
    }

    private class GalleryAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the ImageView itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // saveCurrent looks the current page up by this tag.
            imageView.setTag(position);
            ImageLoader2.loadImageDefault(Glide.with(context), imageView, images[position]);
            // Tapping the image closes the gallery.
            imageView.setOnClickListener(v -> finish());
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
