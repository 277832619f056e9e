// Stand-in for flipboard bottomsheet's intent picker (not served): lists the activities that answer an intent and hands the tapped one to the listener.
package com.flipboard.bottomsheet.commons;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IntentPickerSheetView extends LinearLayout {

    public interface OnIntentPickedListener {
        void onIntentPicked(ActivityInfo activityInfo);
    }

    public static class ActivityInfo {
        public final Drawable icon;
        public final String label;
        public final ComponentName componentName;

        ActivityInfo(Drawable icon, String label, ComponentName componentName) {
            this.icon = icon;
            this.label = label;
            this.componentName = componentName;
        }

        /** The given intent aimed at this activity. */
        public Intent getConcreteIntent(Intent intent) {
            return new Intent(intent).setComponent(componentName);
        }
    }

    private final List<ActivityInfo> items = new ArrayList<>();
    private final BaseAdapter adapter;

    public IntentPickerSheetView(Context context, Intent intent, String title, final OnIntentPickedListener listener) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        PackageManager pm = context.getPackageManager();
        for (ResolveInfo ri : pm.queryIntentActivities(intent, 0)) {
            // Each icon is loaded here at construction on the calling thread, where the library
            // loads icons in a background task as cells are shown.
            items.add(new ActivityInfo(ri.loadIcon(pm), String.valueOf(ri.loadLabel(pm)),
                    new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name)));
        }
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setPadding(0, 0, 0, pad);
        addView(titleView);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public ActivityInfo getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout cell = (LinearLayout) convertView;
                if (cell == null) {
                    cell = new LinearLayout(parent.getContext());
                    cell.setOrientation(VERTICAL);
                    cell.setGravity(Gravity.CENTER_HORIZONTAL);
                    int size = Math.round(48 * getResources().getDisplayMetrics().density);
                    cell.addView(new ImageView(parent.getContext()), new LayoutParams(size, size));
                    TextView text = new TextView(parent.getContext());
                    text.setGravity(Gravity.CENTER_HORIZONTAL);
                    text.setMaxLines(2);
                    cell.addView(text);
                }
                ActivityInfo info = items.get(position);
                ((ImageView) cell.getChildAt(0)).setImageDrawable(info.icon);
                ((TextView) cell.getChildAt(1)).setText(info.label);
                return cell;
            }
        };
        GridView grid = new GridView(context);
        grid.setNumColumns(3);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> listener.onIntentPicked(items.get(position)));
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSortMethod(Comparator<ActivityInfo> sortMethod) {
        Collections.sort(items, sortMethod);
        adapter.notifyDataSetChanged();
    }
}
