/*
 * Serves a fixed list of tile buttons to a grid. Each position returns the same Button from the
 * list, resized to one cell, and the position also serves as the item id.
 */
package com.example.valon.puzzlegame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.ArrayList;

/**
 * Hands the grid its tile buttons in order, each one cell of columnWidth by columnHeight.
 */
public class CustomAdapter extends BaseAdapter {

    private ArrayList<Button> mButtons;
    private int mColumnWidth, mColumnHeight;

    public CustomAdapter(ArrayList<Button> buttons, int columnWidth, int columnHeight, Context c, int col) {
        mButtons = buttons;
        mColumnWidth = columnWidth;
        mColumnHeight = columnHeight;
    }

    @Override
    public int getCount() {
        return mButtons.size();
    }

    @Override
    public Object getItem(int position) {
        return mButtons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Button button = mButtons.get(position);
        // The params are set on every call because the list's own Button is returned each time and
        // convertView is never reused, so the cell size always comes from the adapter.
        button.setLayoutParams(new AbsListView.LayoutParams(mColumnWidth, mColumnHeight));
        return button;
    }
}
