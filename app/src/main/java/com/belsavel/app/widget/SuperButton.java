/*
 * Builds a button's background and text colors from XML attributes. The constructor reads radii,
 * stroke mode and width, and per-state colors. updateTextColor then turns them into a
 * ColorStateList, and updateBackground into a StateListDrawable of rounded GradientDrawables. A
 * color of 0 counts as unset and adds no state entry. Android picks the first matching entry in
 * both lists, so specific states are added before the catch-all empty state.
 */
package com.belsavel.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.Gravity;

import com.belsavel.app.R;
import com.belsavel.app.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 超级按钮
 */
public class SuperButton extends AppCompatButton {

    /**
     * State sets shared by all instances. statePressed and stateSelected also need state_enabled,
     * stateDisabled matches when enabled is absent, and the empty set matches every state, so it
     * must be added last.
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
     * 1 by default. With 2, only an outline of strokeWidth is drawn in the state's color; any
     * other value fills the shape.
     */
    private int strokeMode;
    private int strokeWidth;

    /**
     * Per-state colors where 0 means not set, so a fully transparent color cannot be chosen for
     * any state.
     */
    private int bgColor;
    private int bgPressedColor;
    private int bgDisabledColor;
    private int bgSelectedColor;

    private int textColor;
    private int textPressedColor;
    private int textDisabledColor;
    private int textSelectedColor;

    public SuperButton(Context context) {
        this(context, null);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        setGravity(Gravity.CENTER);
        // Clears the AppCompat default background on API 16 and up; on older versions the
        // background is only replaced by setBackgroundDrawable in updateBackground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(null);
        }
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.SuperButton);
            try {
                strokeMode = array.getInt(R.styleable.SuperButton_sb_strokeMode, 1);
                // Stroke width defaults to 1dp converted to pixels.
                strokeWidth = array.getDimensionPixelOffset(R.styleable.SuperButton_sb_strokeWidth, DensityUtils.dp2px(getContext(), 1.0F));
                radius = array.getDimensionPixelOffset(R.styleable.SuperButton_sb_radius, 0);
                radiusTopLeft = array.getDimensionPixelOffset(R.styleable.SuperButton_sb_radiusTopLeft, 0);
                radiusTopRight = array.getDimensionPixelOffset(R.styleable.SuperButton_sb_radiusTopRight, 0);
                radiusBottomRight = array.getDimensionPixelOffset(R.styleable.SuperButton_sb_radiusBottomRight, 0);
                radiusBottomLeft = array.getDimensionPixelOffset(R.styleable.SuperButton_sb_radiusBottomLeft, 0);

                // A nonzero sb_radius overrides all four corner attributes; e.g. sb_radius=8dp
                // with sb_radiusTopLeft=2dp gives 8dp on every corner.
                if (radius != 0) {
                    radiusTopLeft = radius;
                    radiusTopRight = radius;
                    radiusBottomRight = radius;
                    radiusBottomLeft = radius;
                }

                bgColor = array.getColor(R.styleable.SuperButton_sb_bgColor, 0);
                bgPressedColor = array.getColor(R.styleable.SuperButton_sb_bgPressedColor, 0);
                textColor = array.getColor(R.styleable.SuperButton_sb_textColor, 0);
                textPressedColor = array.getColor(R.styleable.SuperButton_sb_textPressedColor, 0);
                bgDisabledColor = array.getColor(R.styleable.SuperButton_sb_bgDisabledColor, 0);
                textDisabledColor = array.getColor(R.styleable.SuperButton_sb_textDisabledColor, 0);
                bgSelectedColor = array.getColor(R.styleable.SuperButton_sb_selectedBgColor, 0);
                textSelectedColor = array.getColor(R.styleable.SuperButton_sb_selectedTextColor, 0);

            } finally {
                // Recycled in finally so the TypedArray is returned even if a read throws.
                array.recycle();
            }
        }

        // Text colors are built first, while getTextColors still holds the theme color that
        // updateTextColor falls back to.
        updateTextColor();
        updateBackground();
    }

    private void updateBackground() {
        // setCornerRadii takes an x and a y radius per corner, so each corner value is repeated,
        // giving eight floats in total.
        float[] radii = new float[]{// top left, top right, bottom right, bottom left
                radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight,
                radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft
        };

        StateListDrawable stateListDrawable = new StateListDrawable();

        // Disabled is added first; the pressed and selected sets require state_enabled, so neither
        // can match a disabled button.
        if (bgDisabledColor != 0) {
            GradientDrawable disabledGradientDrawable = new GradientDrawable();
            disabledGradientDrawable.setCornerRadii(radii);
            if (strokeMode == 2) {// 空心
                disabledGradientDrawable.setStroke(strokeWidth, bgDisabledColor);
            } else {
                disabledGradientDrawable.setColor(bgDisabledColor);
            }
            stateListDrawable.addState(stateDisabled, disabledGradientDrawable);
        }

        if (bgPressedColor != 0) {
            GradientDrawable pressedGradientDrawable = new GradientDrawable();
            pressedGradientDrawable.setCornerRadii(radii);
            if (strokeMode == 2) {// 空心
                pressedGradientDrawable.setStroke(strokeWidth, bgPressedColor);
            } else {
                pressedGradientDrawable.setColor(bgPressedColor);
            }
            stateListDrawable.addState(statePressed, pressedGradientDrawable);
        }

        if (bgSelectedColor != 0) {
            GradientDrawable selectedGradientDrawable = new GradientDrawable();
            selectedGradientDrawable.setCornerRadii(radii);
            if (strokeMode == 2) {// 空心
                selectedGradientDrawable.setStroke(strokeWidth, bgSelectedColor);
            } else {
                selectedGradientDrawable.setColor(bgSelectedColor);
            }
            stateListDrawable.addState(stateSelected, selectedGradientDrawable);
        }

        // If no background color is set at all, the StateListDrawable stays empty and nothing is
        // drawn behind the text.
        if (bgColor != 0) {
            GradientDrawable normalGradientDrawable = new GradientDrawable();
            normalGradientDrawable.setCornerRadii(radii);
            if (strokeMode == 2) {// 空心
                normalGradientDrawable.setStroke(strokeWidth, bgColor);
            } else {
                normalGradientDrawable.setColor(bgColor);
            }
            // The empty state set matches anything, so it goes last; placed earlier it would hide
            // every state after it.
            stateListDrawable.addState(stateEmpty, normalGradientDrawable);
        }

        setBackgroundDrawable(stateListDrawable);
    }

    /**
     * Text colors follow the same order rule: specific states first, stateEmpty last. Without a
     * normal text color, the theme text color is used for stateEmpty.
     */
    private void updateTextColor() {
        // States and colors are gathered in parallel lists because 1 to 4 entries may apply; index
        // i of each list forms one pair.
        List<int[]> statesList = new ArrayList<>();
        List<Integer> colorsList = new ArrayList<>();

        // Pressed is checked before selected, so a view both pressed and selected shows the
        // pressed color. Example: setting only textColor and textPressedColor gives the states
        // {pressed, enabled} then {}.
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
            // The empty state always gets a color, so the resulting list never lacks a default.
            statesList.add(stateEmpty);
            colorsList.add(getTextColors().getDefaultColor());
        }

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
