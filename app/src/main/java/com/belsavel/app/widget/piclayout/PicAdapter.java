/*
 * Base adapter for a grid of picture paths that ends in an add cell while fewer than maxCount
 * paths are present. The list pics holds the paths with an ADD_PIC marker appended at the end;
 * getItemViewType maps that marker to ITEM_TYPE_ADD. onCreateViewHolder and onBindViewHolder route
 * that type to the add cell and every other type to the abstract picture hooks a subclass
 * supplies. Taps on either cell go out through ActionListener.
 */
package com.belsavel.app.widget.piclayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsavel.app.R;
import com.belsavel.app.utils.StatsReporter;

import java.util.ArrayList;
import java.util.List;

public abstract class PicAdapter extends RecyclerView.Adapter {

    // placeholder entry shown as the "add picture" cell
    private static final String ADD_PIC = "ADD_PIC";
    /**
     * Only has to differ from the default type 0 that super.getItemViewType returns for picture
     * cells.
     */
    private static final int ITEM_TYPE_ADD = 17;

    protected Context context;
    protected LayoutInflater inflater;

    protected ActionListener listener;
    /**
     * Shared with the caller: the constructor and setPics keep the given list and append the
     * marker to it, so the caller's list changes too.
     */
    protected List<String> pics;
    protected int maxCount;

    public PicAdapter(Context context, int maxCount) {
        this(context, new ArrayList<>(), maxCount);
    }

    /**
     * A null list stays null, giving zero items and no add cell; e.g. maxCount 9 with an empty
     * list gives [ADD_PIC], a single add cell.
     */
    public PicAdapter(Context context, List<String> pics, int maxCount) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.pics = pics;
        if (this.pics != null && this.pics.size() < maxCount) {
            this.pics.add(ADD_PIC);
        }
        this.maxCount = maxCount;
    }

    /**
     * Unlike the constructor, a null list is replaced by one holding only the marker, so the add
     * cell still shows.
     */
    public void setPics(List<String> pics) {
        this.pics = pics;
        if (this.pics != null) {
            if (this.pics.size() < maxCount) {
                this.pics.add(ADD_PIC);
            }
        } else {
            this.pics = new ArrayList<>();
            this.pics.add(ADD_PIC);
        }
        notifyDataSetChanged();
    }

    public String getPic(int position) {
        // Out-of-range positions read as an empty string instead of throwing, which
        // getItemViewType then treats as a picture type.
        if (pics == null || pics.size() == 0 || pics.size() <= position) return "";
        return pics.get(position);
    }

    public void removePic(int position) {
        if (pics != null && pics.size() > position) {
            pics.remove(position);
            // Restores the add cell when a removal drops a full list below maxCount: with maxCount
            // 3, [a,b,c] minus b becomes [a,c], then [a,c,ADD_PIC].
            if (!pics.contains(ADD_PIC) && pics.size() < maxCount) {
                pics.add(ADD_PIC);
            }
            notifyDataSetChanged();
        }
    }

    public void setOnPicActionListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        StatsReporter.report("TAG","ItemCount======="+(pics == null ? 0 : pics.size()));
        return pics == null ? 0 : pics.size();
    }

    @Override
    public int getItemViewType(int position) {
        StatsReporter.report("TAG","getPic="+ getPic(position));
        if (ADD_PIC.equals(getPic(position))) {
            return ITEM_TYPE_ADD;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatsReporter.report("TAG","onBindViewHolder============");
        // Dispatches on the type the position has now; onCreateViewHolder built the holder for
        // that same type, so the casts in the bind hooks hold.
        if (getItemViewType(position) == ITEM_TYPE_ADD) {
            bindAddViewHolder(holder, position, getItemViewType(position));
        } else {
            bindPicViewHolder(holder, position, getItemViewType(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StatsReporter.report("TAG","onCreateViewHolder============");
        if (viewType == ITEM_TYPE_ADD) {
            return createAddViewHolder(parent, viewType);
        }
        return createPicViewHolder(parent, viewType);
    }

    protected RecyclerView.ViewHolder createAddViewHolder(ViewGroup parent, int viewType) {
        StatsReporter.report("TAG","onCreateAddViewHolder");
        return new AddViewHolder(inflater.inflate(R.layout.item_picmanage_addpic, parent, false));
    }

    protected void bindAddViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        AddViewHolder viewHolder = (AddViewHolder) holder;
        viewHolder.addPic.setOnClickListener(view -> {
            if (listener != null) {
                listener.onAddClick();
            }
        });
    }

    public interface ActionListener {
        void onAddClick();

        void onDeleteClick(int position);
    }

    /**
     * Subclasses build and bind picture cells here and may call removePic and read listener.
     */
    public abstract RecyclerView.ViewHolder createPicViewHolder(ViewGroup parent, int viewType);

    public abstract void bindPicViewHolder(RecyclerView.ViewHolder holder, int position, int viewType);

    class AddViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.add_pic)
        ImageView addPic;

        AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
