/*
 * Base adapter that answers count, item and id from one shared list, leaving getView to
 * subclasses.
 */
package com.ralritor.dd.ralritor.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/** An adapter over a list of items: their count, the items and their ids (the positions). */
public abstract class ItemsAdapter<T> extends BaseAdapter {
    /**
     * Protected so subclasses read rows from it and may swap it, as updateListView does.
     */
    protected List<T> list;

    protected ItemsAdapter(List<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
