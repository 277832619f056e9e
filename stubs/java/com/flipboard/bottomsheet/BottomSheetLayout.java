// Stand-in for flipboard bottomsheet (not served): a FrameLayout that shows a sheet view at its bottom over a dimmed shade and dismisses it.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {
    private View shade;
    private View sheetView;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Replaces any sheet shown; a tap on the shade above the sheet dismisses it. */
    public void showWithSheetView(View sheet) {
        dismissSheet();
        shade = new View(getContext());
        shade.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        shade.setOnClickListener(v -> dismissSheet());
        addView(shade, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        sheetView = sheet;
        addView(sheet, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void dismissSheet() {
        if (sheetView != null) {
            removeView(shade);
            removeView(sheetView);
            shade = null;
            sheetView = null;
        }
    }
}
