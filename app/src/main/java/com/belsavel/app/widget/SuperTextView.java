/*
 * Builds a text view's rounded, per-state background and text colors from XML attributes.
 * initAttributes reads radii, four stroke modes, a stroke width and per-state colors.
 * updateBackground then makes a StateListDrawable of GradientDrawables, and updateTextColor a
 * ColorStateList. Each state has its own stroke mode, so one state can be an outline while another
 * is filled. A color of 0 means unset, and since the first matching entry wins, the catch-all
 * empty state is always added last.
 */
package com.belsavel.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.belsavel.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 超级文本
 */
public class SuperTextView extends AppCompatTextView {

    /**
     * The pressed and selected sets also require state_enabled; the negative value in
     * stateDisabled matches when the view is not enabled; the empty set matches any state.
     */
    private static int[] stateEmpty = {};
    private static int[] statePressed = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    private static int[] stateSelected = {android.R.attr.state_selected, android.R.attr.state_enabled};
    private static int[] stateDisabled = {-android.R.attr.state_enabled};

    private float radius;

    private float radiusTopLeft;
    private float radiusTopRight;
    private float radiusBottomRight;
    private float radiusBottomLeft;

    /**
     * Each defaults to 1, which fills the shape; 2 draws only an outline of strokeWidth in that
     * state's color.
     */
    private int bgStrokeMode;
    private int pressedStrokeMode;
    private int selectedStrokeMode;
    private int disabledStrokeMode;
    /**
     * Defaults to 0 when stv_strokeWidth is absent.
     */
    private int strokeWidth;

    /**
     * 0 means unset: no background or text entry is added for that state.
     */
    private int bgColor;
    private int bgSelectedColor;
    private int bgPressedColor;
    private int bgDisabledColor;

    private int textColor;
    private int textSelectedColor;
    private int textPressedColor;
    private int textDisabledColor;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Reads the XML attributes, then builds the background and text colors. Without attrs all
     * colors stay 0, the background list is empty and the text keeps the theme color.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        setGravity(Gravity.CENTER);
        // Drops any default background before the state list is set in updateBackground.
        setBackground(null);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
            try {
                radius = array.getDimensionPixelOffset(R.styleable.SuperTextView_stv_radius, 0);
                // A positive stv_radius wins and the corner attributes are not read; e.g.
                // stv_radius=6dp sets every corner to 6dp. A zero or negative radius falls back to
                // the four corner attributes, each 0 if absent.
                if (radius > 0) {
                    radiusTopLeft = radius;
                    radiusTopRight = radius;
                    radiusBottomRight = radius;
                    radiusBottomLeft = radius;
                } else {
                    radiusTopLeft = array.getDimensionPixelOffset(R.styleable.SuperTextView_stv_radiusTopLeft, 0);
                    radiusTopRight = array.getDimensionPixelOffset(R.styleable.SuperTextView_stv_radiusTopRight, 0);
                    radiusBottomRight = array.getDimensionPixelOffset(R.styleable.SuperTextView_stv_radiusBottomRight, 0);
                    radiusBottomLeft = array.getDimensionPixelOffset(R.styleable.SuperTextView_stv_radiusBottomLeft, 0);
                }

                bgColor = array.getColor(R.styleable.SuperTextView_stv_bgColor, 0);
                bgSelectedColor = array.getColor(R.styleable.SuperTextView_stv_selectedBgColor, 0);
                bgPressedColor = array.getColor(R.styleable.SuperTextView_stv_bgPressedColor, 0);
                bgDisabledColor = array.getColor(R.styleable.SuperTextView_stv_bgDisabledColor, 0);

                bgStrokeMode = array.getInt(R.styleable.SuperTextView_stv_strokeMode, 1);
                pressedStrokeMode = array.getInt(R.styleable.SuperTextView_stv_pressedStrokeMode, 1);
                selectedStrokeMode = array.getInt(R.styleable.SuperTextView_stv_selectedStrokeMode, 1);
                disabledStrokeMode = array.getInt(R.styleable.SuperTextView_stv_disabledStrokeMode, 1);

                textColor = array.getColor(R.styleable.SuperTextView_stv_textColor, 0);
                textSelectedColor = array.getColor(R.styleable.SuperTextView_stv_selectedTextColor, 0);
                textPressedColor = array.getColor(R.styleable.SuperTextView_stv_textPressedColor, 0);
                textDisabledColor = array.getColor(R.styleable.SuperTextView_stv_textDisabledColor, 0);

                // Only used by states whose stroke mode is 2; filled states ignore it.
                strokeWidth = array.getDimensionPixelOffset(R.styleable.SuperTextView_stv_strokeWidth, 0);
            } finally {
                // finally returns the TypedArray even if reading an attribute throws.
                array.recycle();
            }
        }

        // Unlike SuperButton, the background is built before the text colors; neither step reads
        // the other's result, so the order has no effect here.
        updateBackground();
        updateTextColor();
    }

    private void updateBackground() {
        // Eight floats because setCornerRadii takes an x and a y radius per corner; using the same
        // value for both gives circular arcs.
        float[] radii = new float[]{// top left, top right, bottom right, bottom left
                radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight,
                radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft
        };

        StateListDrawable stateListDrawable = new StateListDrawable();

        // Disabled goes first; the pressed and selected sets need state_enabled anyway, so they
        // never match a disabled view.
        if (bgDisabledColor != 0) {
            GradientDrawable disabledGradientDrawable = new GradientDrawable();
            disabledGradientDrawable.setCornerRadii(radii);
            if (disabledStrokeMode == 2) {// 空心
                disabledGradientDrawable.setStroke(strokeWidth, bgDisabledColor);
            } else {
                disabledGradientDrawable.setColor(bgDisabledColor);
            }
            stateListDrawable.addState(stateDisabled, disabledGradientDrawable);
        }

        if (bgPressedColor != 0) {
            GradientDrawable pressedGradientDrawable = new GradientDrawable();
            pressedGradientDrawable.setCornerRadii(radii);
            // Example: stv_pressedStrokeMode=2 with stv_strokeWidth=2dp shows a 2dp border in
            // bgPressedColor while pressed, and otherwise a fill of bgColor if bgStrokeMode stays
            // 1.
            if (pressedStrokeMode == 2) {// 空心
                pressedGradientDrawable.setStroke(strokeWidth, bgPressedColor);
            } else {
                pressedGradientDrawable.setColor(bgPressedColor);
            }
            stateListDrawable.addState(statePressed, pressedGradientDrawable);
        }

        if (bgSelectedColor != 0) {
            GradientDrawable selectedGradientDrawable = new GradientDrawable();
            selectedGradientDrawable.setCornerRadii(radii);
            if (selectedStrokeMode == 2) {// 空心
                selectedGradientDrawable.setStroke(strokeWidth, bgSelectedColor);
            } else {
                selectedGradientDrawable.setColor(bgSelectedColor);
            }
            stateListDrawable.addState(stateSelected, selectedGradientDrawable);
        }

        // The normal drawable uses the empty state set and is added last; placed any earlier, it
        // would shadow the other states.
        if (bgColor != 0) {
            GradientDrawable normalGradientDrawable = new GradientDrawable();
            normalGradientDrawable.setCornerRadii(radii);
            if (bgStrokeMode == 2) {// 空心
                normalGradientDrawable.setStroke(strokeWidth, bgColor);
            } else {
                normalGradientDrawable.setColor(bgColor);
            }
            stateListDrawable.addState(stateEmpty, normalGradientDrawable);
        }

        // An empty StateListDrawable is set when no background color was given, leaving the view
        // without a visible background.
        setBackgroundDrawable(stateListDrawable);
    }

    /**
     * Same order rule as the background: specific states first, stateEmpty last. Without a normal
     * text color, the theme text color is used for stateEmpty.
     */
    private void updateTextColor() {
        List<int[]> statesList = new ArrayList<>();
        List<Integer> colorsList = new ArrayList<>();

        // Pressed before selected, so a view that is both shows the pressed text color.
        if (textPressedColor != 0) {
            statesList.add(statePressed);
            colorsList.add(textPressedColor);
        }
        if (textSelectedColor != 0) {
            statesList.add(stateSelected);
            colorsList.add(textSelectedColor);
        }
        if (textDisabledColor != 0) {
            statesList.add(stateDisabled);
            colorsList.add(textDisabledColor);
        }
        if (textColor != 0) {
            statesList.add(stateEmpty);
            colorsList.add(textColor);
        } else {
            // Falls back to the current default text color, so the list always ends with a
            // catch-all entry.
            statesList.add(stateEmpty);
            colorsList.add(getTextColors().getDefaultColor());
        }

        // The lists are copied into the arrays ColorStateList needs; index i of statesArray pairs
        // with index i of colorsArray.
        int[][] statesArray = new int[statesList.size()][];
        for (int i = 0; i < statesList.size(); i++) {
            statesArray[i] = statesList.get(i);
        }

        int[] colorsArray = new int[colorsList.size()];
        for (int i = 0; i < colorsList.size(); i++) {
            colorsArray[i] = colorsList.get(i);
        }
        ColorStateList colorStateList = new ColorStateList(statesArray, colorsArray);
        setTextColor(colorStateList);
    }
}
