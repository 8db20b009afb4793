/*
 * Shows picked LocalMedia in a DefaultPicAdapter grid by passing each item's compressed path to
 * setPics. setList and setSelectMax both redraw through showPictures. Add taps go to the caller's
 * listener, deletes edit the shared list, and item taps go to an optional picture listener.
 */
package com.belsavel.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belsavel.app.widget.piclayout.DefaultPicAdapter;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid over picked LocalMedia: the pictures with their delete buttons, then the add cell
 * while fewer than selectMax are picked. Deleting a picture also removes it from the list handed
 * to setList.
 */
public class GridImageAdapter extends DefaultPicAdapter {

    private List<LocalMedia> list = new ArrayList<>();
    private OnPictureClickListener pictureClickListener;

    public GridImageAdapter(Context context, OnAddPicClickListener addPicClickListener) {
        // No limit until setSelectMax.
        super(context, Integer.MAX_VALUE);
        setOnPicActionListener(new ActionListener() {
            @Override
            public void onAddClick() {
                addPicClickListener.onAddPicClick();
            }

            @Override
            public void onDeleteClick(int position) {
                // position indexes list directly, which works because showPictures builds the grid
                // in the same order as list.
                list.remove(position);
            }
        });
    }

    public void setList(List<LocalMedia> list) {
        // Null becomes an empty list so showPictures always has something to loop over; any other
        // list is kept as the same object, not copied.
        this.list = list == null ? new ArrayList<>() : list;
        showPictures();
    }

    public void setSelectMax(int selectMax) {
        maxCount = selectMax;
        showPictures();
    }

    private void showPictures() {
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : list) {
            // One path per item, in list order, so grid positions line up with list indexes.
            paths.add(media.getCompressPath());
        }
        setPics(paths);
    }

    public void setOnPictureClickListener(OnPictureClickListener pictureClickListener) {
        this.pictureClickListener = pictureClickListener;
    }

    @Override
    public void bindPicViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        super.bindPicViewHolder(holder, position, viewType);
        // Set after the superclass bind, so it replaces any item click listener that bind
        // installed, and it reports the position given to this bind.
        holder.itemView.setOnClickListener(v -> {
            if (pictureClickListener != null) {
                pictureClickListener.onPictureClick(position, v);
            }
        });
    }

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnPictureClickListener {
        void onPictureClick(int position, View v);
    }
}
