/*
 * Lets the user drill into a category tree inside a drop-down. Two lists share state: the path
 * adapter owns the trail of parents, and the category list always shows the children of that
 * trail's last entry, or the roots when the trail is empty. setSelected(depth) is the one way the
 * trail shrinks. It trims the trail in place and reloads the category list through showChildren,
 * which also drops any mark. The trail and categoryId outlive a dismiss; setItems empties the
 * trail but keeps categoryId, and only reset clears both.
 */
package com.calverex.paymodule.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BasePopupWindow;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.paymodule.R;
import com.calverex.paymodule.data.bean.GoodsFilterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类-弹框: walks down the category tree. A category with children opens them and joins the path
 * above the list; one without is marked. Confirm hands the last category tapped and the path's
 * names (from "全部分类") to the listener; reset hands back every category.
 */
public final class CategoryPopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * Always the first name handed to the listener, on confirm and on reset alike.
     */
    private static final String ALL = "全部分类";

    /**
     * The top of the tree, as setItems gave it.
     */
    private List<GoodsFilterBean.Child> roots = new ArrayList<>();
    /**
     * The categories the list shows now: the roots or the children of the path's last entry.
     */
    List<GoodsFilterBean.Child> categories = new ArrayList<>();
    /**
     * The last category tapped, "" for every category.
     */
    String categoryId = "";
    /**
     * The depth of the list before the last descent.
     */
    int parentPosition;
    /**
     * The marked category of the list (one without children), -1 for none.
     */
    int selectedPosition = -1;
    /**
     * The marked item itself, paired with selectedPosition; showChildren nulls both, and on
     * confirm its name, when set, ends the names list.
     */
    GoodsFilterBean.Child selectedItem;
    private CategoryAdapter adapter;
    /**
     * The path: the parents chosen to reach the list.
     */
    PathAdapter childAdapter;
    /**
     * Without a listener, reset and confirm only dismiss: the reset branch sits inside the
     * listener check, so the state is left as it was.
     */
    private Listener listener;

    public CategoryPopup(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.car_popup_category;
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Builds both lists; setSelected and showChildren dereference childAdapter and adapter, so
     * setItems works only once this has run.
     */
    @Override
    protected void initContent(View contentView) {
        RecyclerView pathList = (RecyclerView) contentView.findViewById(R.id.rv_path);
        pathList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        childAdapter = new PathAdapter(context);
        pathList.setAdapter(childAdapter);
        RecyclerView list = (RecyclerView) contentView.findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CategoryAdapter(context);
        list.setAdapter(adapter);
        contentView.findViewById(R.id.tv_reset).setOnClickListener(this);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * A null list becomes empty. The given list is kept by reference, and going back to depth 0
     * clears the trail but leaves categoryId as it was.
     */
    public void setItems(List<GoodsFilterBean.Child> items) {
        roots = items == null ? new ArrayList<GoodsFilterBean.Child>() : items;
        setSelected(0);
    }

    /**
     * Goes back to a depth of the path: 0 shows the roots, n the children of the n-th parent.
     */
    public void setSelected(int depth) {
        // Trims the path adapter's own list in place; when the adapter has none, a fresh list is
        // made and handed to it.
        List<GoodsFilterBean.Child> path = childAdapter.getItems() == null
                ? new ArrayList<GoodsFilterBean.Child>() : childAdapter.getItems();
        // Example: trail [A, B, C] with depth 1 removes C, then B, leaving [A], so the list shows
        // A's children. A depth at or above the size removes nothing.
        while (path.size() > depth) {
            path.remove(path.size() - 1);
        }
        childAdapter.setItems(path);
        childAdapter.notifyDataSetChanged();
        showChildren(path.isEmpty() ? roots : path.get(path.size() - 1).getChilds());
    }

    /**
     * Resets the mark along with the list, since selectedPosition indexes the old list and would
     * mark the wrong row in the new one.
     */
    void showChildren(List<GoodsFilterBean.Child> children) {
        categories = children;
        selectedPosition = -1;
        selectedItem = null;
        adapter.setItems(children);
        adapter.notifyDataSetChanged();
    }

    public void showAsDropDown(View anchor) {
        dimBackground();
        popupWindow.showAsDropDown(anchor);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Confirm example: trail [A, B] with C marked gives [全部分类, A, B, C]; with nothing
            // marked the names stop at B. Reset gives just [全部分类].
            List<String> names = new ArrayList<>();
            names.add(ALL);
            if (v.getId() == R.id.tv_reset) {
                // categoryId is cleared before the call below, so the listener receives "" for
                // every category.
                categoryId = "";
                setSelected(0);
            } else {
                for (GoodsFilterBean.Child parent : childAdapter.getItems()) {
                    names.add(parent.getName());
                }
                if (selectedItem != null) {
                    names.add(selectedItem.getName());
                }
            }
            listener.onCategorySelected(categoryId, names);
        }
        dismiss();
    }

    public interface Listener {
        void onCategorySelected(String categoryId, List<String> names);
    }

    final class CategoryAdapter extends BaseListAdapter<GoodsFilterBean.Child> {
        final CategoryPopup popup = CategoryPopup.this;

        CategoryAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CategoryItemHolder(inflater.inflate(R.layout.car_category_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((CategoryItemHolder) holder).onBind(position);
        }

        final class CategoryItemHolder extends BaseViewHolder {
            private final TextView nameView;
            GoodsFilterBean.Child item;

            CategoryItemHolder(View itemView) {
                super(itemView);
                nameView = (TextView) findView(R.id.tv_name);
                itemView.setOnClickListener(new CategoryClickListener(this, CategoryAdapter.this));
            }

            @Override
            public void onBind(int position) {
                super.onBind(position);
                item = items.get(position);
                // Example: a category with two children shows "Name >"; a null or empty child list
                // shows the plain name.
                boolean hasChildren = item.getChilds() != null && item.getChilds().size() > 0;
                nameView.setText(hasChildren ? item.getName() + " >" : item.getName());
                // selectedPosition is -1 when nothing is marked, which matches no row.
                nameView.setSelected(position == selectedPosition);
                nameView.setTextColor(getColorRes(position == selectedPosition ? R.color.main_color : R.color.weight_color));
            }
        }
    }

    final class PathAdapter extends BaseListAdapter<GoodsFilterBean.Child> {
        PathAdapter(Context context) {
            super(context);
        }

        /**
         * Adds the category whose children the list now shows to the path.
         */
        void setParent(GoodsFilterBean.Child parent) {
            // Appends rather than replaces, so the trail grows by one per descent. It does not
            // notify, so the view updates only after a notifyDataSetChanged.
            if (items == null) {
                items = new ArrayList<>();
            }
            items.add(parent);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PathHolder(inflater.inflate(R.layout.car_category_path_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((PathHolder) holder).onBind(position);
        }

        final class PathHolder extends BaseViewHolder implements View.OnClickListener {
            private final TextView nameView;

            PathHolder(View itemView) {
                super(itemView);
                nameView = (TextView) findView(R.id.tv_name);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onBind(int position) {
                super.onBind(position);
                nameView.setText(items.get(position).getName() + " /");
            }

            @Override
            public void onClick(View v) {
                // Back to the children of the tapped parent.
                categoryId = "" + items.get(getAdapterPosition()).getId();
                // Keeps the trail up to and including the tapped entry: tapping position 0 of [A,
                // B, C] gives depth 1, so [A] remains and A's children show.
                setSelected(getAdapterPosition() + 1);
            }
        }
    }
}
