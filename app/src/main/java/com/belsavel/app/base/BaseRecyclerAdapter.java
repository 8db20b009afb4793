/*
 * A generic RecyclerView adapter that wraps a list of data items with an optional header row at
 * position 0 and an optional footer row at the end, chosen by mode: 1 (PULL_TO_REFRESH_MODE) adds
 * a header, 2 (LOAD_MORE_MODE) adds a footer, 3 (BOTH_MODE) adds both, and any other value adds
 * neither. When a header exists, adapter positions are one ahead of data positions; toDataPosition
 * and getItem undo that shift, and appendItems applies it to the inserted range. Subclasses create
 * and bind data rows, a CustomViewHolderFactory supplies the header, and the footer is built here
 * with its text and spinner following loadState. Clicks on data rows reach the registered
 * OnItemClickListener through delegates that find the holder in the row view's tag. Header and
 * footer rows span the full width in grid and staggered-grid layouts.
 */
package com.belsavel.app.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belsavel.app.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    protected Context context;
    protected LayoutInflater inflater;
    private final int mode;
    private CustomViewHolderFactory viewHolderFactory;
    private ItemClickDelegate clickDelegate;
    private ItemLongClickDelegate longClickDelegate;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;
    /**
     * Selects what the footer shows in onBindViewHolder, and setLoadState changes it.
     */
    protected int loadState;

    /**
     * setItems swaps in the caller's list as this reference, so changes the caller later makes to
     * that list show up here.
     */
    protected List<T> items = new ArrayList<>();

    public BaseRecyclerAdapter(Context mContext, int mode) {
        this.context = mContext;
        inflater = LayoutInflater.from(context);
        this.mode = mode;
        // 5: footer hidden
        loadState = 5;
        initDelegates();
    }

    /**
     * The delegates are created once and shared by every data row. A long click is reported as
     * consumed only when a long-click listener exists; otherwise it returns false and the event
     * passes on.
     */
    private void initDelegates() {
        clickDelegate = new ItemClickDelegate() {
            @Override
            public void onItemClick(int position, long itemId) {
                if (clickListener != null)
                    clickListener.onItemClick(position, itemId);
            }
        };
        longClickDelegate = new ItemLongClickDelegate() {
            @Override
            public boolean onItemLongClick(int position, long itemId) {
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(position, itemId);
                    return true;
                }
                return false;
            }
        };
    }

    public final List<T> getItems() {
        return items;
    }

    public int getLoadState() {
        return loadState;
    }

    /**
     * Takes an adapter position. In mode 3 with 4 items, position 0 (header) maps to -1 and
     * position 5 (footer) maps to 4; both are out of range and return null, while position 1
     * returns items[0].
     */
    public final T getItem(int position) {
        position = toDataPosition(position);
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // With 10 items, modes 1 and 2 report 11 rows, mode 3 reports 12, and any other mode
        // reports 10.
        if (mode == LOAD_MORE_MODE || mode == PULL_TO_REFRESH_MODE) {
            return items.size() + 1;
        } else if (mode == BOTH_MODE) {
            return items.size() + 2;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header is checked first. In mode 3 with an empty list, position 0 is the header and
        // position 1 is the footer; in mode 2 with an empty list, position 0 is the footer. Every
        // data row reports type 0.
        if (position == 0 && (mode == PULL_TO_REFRESH_MODE || mode == BOTH_MODE)) {
            return TYPE_HEADER;
        } else if (position + 1 == getItemCount() && (mode == LOAD_MORE_MODE || mode == BOTH_MODE)) {
            return TYPE_FOOTER;
        }
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only GridLayoutManager is handled here: header and footer take every span and data rows
        // take one. Staggered grids are handled in onViewAttachedToWindow.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (getItemViewType(position) == TYPE_HEADER || getItemViewType(position) == TYPE_FOOTER) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case TYPE_HEADER:
                if (viewHolderFactory != null) {
                    viewHolderFactory.bindViewHolder(holder, position);
                }
                break;
            case TYPE_FOOTER:
                // The row is made visible first, so a recycled footer that state 5 hid comes back
                // when it is bound in any other state.
                FooterViewHolder viewHolder = (FooterViewHolder) holder;
                viewHolder.itemView.setVisibility(View.VISIBLE);
                // footer text follows the load state; state 5 hides the footer
                switch (loadState) {
                    case 1:
                        // States 1, 2, 3, 6, 7 and 9 show a text with the spinner hidden, and
                        // state 8 shows a text with the spinner visible. States 2 and 9 use the
                        // same string. A state not listed leaves the row as it was last bound.
                        viewHolder.textView.setText(context.getResources().getString(2131755258));
                        viewHolder.progressBar.setVisibility(View.GONE);
                        break;
                    case 2:
                        viewHolder.textView.setText(context.getResources().getString(2131755254));
                        viewHolder.progressBar.setVisibility(View.GONE);
                        break;
                    case 3:
                        viewHolder.textView.setText(context.getResources().getString(2131755257));
                        viewHolder.progressBar.setVisibility(View.GONE);
                        break;
                    case 5:
                        viewHolder.itemView.setVisibility(View.GONE);
                        break;
                    case 6:
                        viewHolder.textView.setText(context.getResources().getString(2131755259));
                        viewHolder.progressBar.setVisibility(View.GONE);
                        break;
                    case 7:
                        viewHolder.textView.setText(context.getResources().getString(2131755255));
                        viewHolder.progressBar.setVisibility(View.GONE);
                        break;
                    case 8:
                        viewHolder.textView.setText(context.getResources().getString(2131755256));
                        viewHolder.progressBar.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        viewHolder.textView.setText(context.getResources().getString(2131755254));
                        viewHolder.progressBar.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                break;
            default:
                // Passes the data item, found through the header shift, together with the
                // unshifted adapter position.
                bindItemViewHolder(holder, getItem(position), position);
                break;
        }
    }

    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    protected void onViewHolderCreated(RecyclerView.ViewHolder viewHolder) {

    }

    protected abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer layout is inflated here. A header row can only be built through the factory;
        // without one, this throws IllegalArgumentException.
        switch (viewType) {
            case TYPE_FOOTER:
                View view = inflater.inflate(R.layout.listview_footer, parent, false);
                return new FooterViewHolder(view);
            case TYPE_HEADER:
                if (viewHolderFactory != null) {
                    return viewHolderFactory.createViewHolder(parent);
                }
                throw new IllegalArgumentException("you have to impl the interface when using this viewType");
            default:
                // The holder is stored as the view's tag so the shared click delegates can recover
                // its adapter position. A null holder is returned as is, without listeners or the
                // onViewHolderCreated hook.
                RecyclerView.ViewHolder holder = createItemViewHolder(parent, viewType);
                if (holder != null) {
                    holder.itemView.setTag(holder);
                    holder.itemView.setOnLongClickListener(longClickDelegate);
                    holder.itemView.setOnClickListener(clickDelegate);
                    onViewHolderCreated(holder);
                }
                return holder;
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Staggered grids have no span lookup, so full span is set on each attached header or
        // footer view. In mode 3 with 4 items, positions 0 and 5 get full span.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params =
                    (StaggeredGridLayoutManager.LayoutParams) lp;
            if (mode == PULL_TO_REFRESH_MODE) {
                params.setFullSpan(holder.getLayoutPosition() == 0);
            } else if (mode == LOAD_MORE_MODE) {
                // without a header the footer sits right after the data items
                params.setFullSpan(holder.getLayoutPosition() == items.size());
            } else if (mode == BOTH_MODE) {
                if (holder.getLayoutPosition() == 0 || holder.getLayoutPosition() == items.size() + 1) {
                    params.setFullSpan(true);
                }
            }
        }
    }

    public void appendItems(List<T> items) {
        if (items != null) {
        	// New rows start after the existing items, plus one for a header. In mode 3 with 4
        	// items, appending 3 gives start 5, so positions 5 to 7 are inserted and the footer
        	// moves to 8. A null list is ignored.
        	int start = this.items.size() + (mode == PULL_TO_REFRESH_MODE || mode == BOTH_MODE ? 1 : 0);
        	this.items.addAll(items);
        	notifyItemRangeInserted(start, items.size());
        }
    }

    public int toDataPosition(int position) {
        // In modes 1 and 3, adapter position 3 maps to data index 2. In other modes the position
        // is returned unchanged.
        return mode == PULL_TO_REFRESH_MODE || mode == BOTH_MODE ? (position - 1) : position;
    }

    public void notifyItemAt(int position) {
        // Positions at or past the row count are ignored, so a stale index cannot trigger a change
        // notice.
        if (getItemCount() > position) {
            notifyItemChanged(position);
        }
    }

    public int getDataCount() {
        return items.size();
    }

    public final void clearItems() {
        items.clear();
        // The state is reset without its own notice because notifyDataSetChanged then rebinds
        // every row, including the footer.
        setLoadState(5, false);
        notifyDataSetChanged();
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public final void replaceItems(List<T> items) {
        // A null list leaves the current items untouched. Otherwise the clear and the append each
        // send their own notification.
        if (items != null) {
            clearItems();
            appendItems(items);
        }
    }

    /**
     * Only the last adapter position is refreshed, which is the footer in modes 2 and 3, and only
     * when animation is true and the state actually changed. With animation false, the caller must
     * trigger a rebind itself.
     */
    public void setLoadState(int loadState, boolean animation) {
        int oldState = getLoadState();
        this.loadState = loadState;
        if (animation && oldState != loadState) {
            notifyItemAt(getItemCount() - 1);
        }
    }

    public int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    final static private int TYPE_HEADER = -1;
    final static private int TYPE_FOOTER = -2;

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        protected HeaderViewHolder() {
            super(null);
        }
    }


    /**
     * Caches the progress bar and text view from the footer layout so each load-state change only
     * updates them.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView textView;

        FooterViewHolder(View footerView) {
            super(footerView);
            progressBar = footerView.findViewById(R.id.item_loading_progressbar);
            textView = footerView.findViewById(R.id.item_loading_textview);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, long itemId);
    }


    public interface OnItemLongClickListener {
        void onItemLongClick(int position, long itemId);
    }


    /**
     * The position passed on is the adapter position, not the data position, so listeners in modes
     * 1 and 3 need toDataPosition. getAdapterPosition returns RecyclerView.NO_POSITION (-1) while
     * an update is still pending.
     */
    public abstract static class ItemClickDelegate implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            onItemClick(holder.getAdapterPosition(), holder.getItemId());
        }

        public abstract void onItemClick(int position, long itemId);
    }


    public abstract static class ItemLongClickDelegate implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            return onItemLongClick(holder.getAdapterPosition(), holder.getItemId());
        }

        public abstract boolean onItemLongClick(int position, long itemId);
    }

    /**
     * BOTH_MODE is the two other mode bits combined (0x1 | 0x2).
     */
    private static final int PULL_TO_REFRESH_MODE = 0x1;
    private static final int LOAD_MORE_MODE = 0x2;
    private static final int BOTH_MODE = 0x3;

    /**
     * Creates and binds the header row; bindViewHolder receives the adapter position.
     */
    public interface CustomViewHolderFactory {
        RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

        void bindViewHolder(RecyclerView.ViewHolder holder, int position);
    }

}
