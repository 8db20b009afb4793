/*
 * Binds LiveMainActivity's title bar, tab pager and banner from the given root view and nulls
 * those three fields on unbind; a second unbind throws because target is already cleared.
 */
package com.belsavel.app.activity.live;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.belsavel.app.widget.CustomTitleLayout;
import com.belsavel.app.widget.TabViewPagerLayout;

import com.belsavel.app.R;

public class LiveMainActivity_ViewBinding<T extends LiveMainActivity> implements Unbinder {
  protected T target;

  public LiveMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The title is looked up through its R.id name and the other two through raw id values; each
    // must resolve to a view of the stated class under source.
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleLayout'", CustomTitleLayout.class);
    target.mTabViewPager = Utils.findRequiredViewAsType(source, 2131296985, "field 'mTabViewPager'", TabViewPagerLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, 2131296343, "field 'mBanner'", Banner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleLayout = null;
    target.mTabViewPager = null;
    target.mBanner = null;

    this.target = null;
  }
}
