/*
 * Renders each search keyword string as a tag view for a FlowLayout, inflating one item layout per
 * tag and putting the keyword into its content text view.
 */
package com.belsavel.app.activity.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belsavel.app.R;
import com.belsavel.app.base.BaseTagAdapter;
import com.belsavel.app.widget.flowlayout.FlowLayout;

public class SearchTagAdapter extends BaseTagAdapter<String> {

    public SearchTagAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // Inflated against the parent only for layout params and not attached, because the
        // returned view is placed by the caller.
        View view = inflater.inflate(R.layout.activity_search_tag_item, parent, false);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(s);
        return view;
    }
}
