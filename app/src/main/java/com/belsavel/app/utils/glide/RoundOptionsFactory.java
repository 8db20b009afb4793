/*
 * Builds Glide request options whose only transformation is a RoundCornerTransform with the given
 * pixel radius.
 */
package com.belsavel.app.utils.glide;

import com.bumptech.glide.request.RequestOptions;

public class RoundOptionsFactory {
  public static RequestOptions roundOptions(int radius) {
    RequestOptions options = new RequestOptions();
    options.transform(new RoundCornerTransform(radius));
    return options;
  }
}
