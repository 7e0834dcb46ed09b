/*
 * Binds each App in the list to an AppsItemView row from the item_recycler_apps layout. Null items
 * are skipped.
 */
package com.veltania.shift.app.adapter;

import androidx.annotation.Nullable;

import com.veltania.shift.app.entity.App;
import com.veltania.shift.app.ui.view.AppsItemView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xoox.app.R;

import java.util.List;

public class AppsAdapter extends BaseQuickAdapter<App, BaseViewHolder> {

    public AppsAdapter(@Nullable List<App> data) {
        super(R.layout.item_recycler_apps, data);
    }

    @Override
    public void convert(BaseViewHolder helper, App item) {
        if (item == null)
            return;
        AppsItemView view = helper.getView(R.id.item_apps);
        // The second argument marks the last row; with 5 items only position 4 passes true.
        view.bind(item, helper.getAdapterPosition() == getData().size() - 1, true);
    }
}
