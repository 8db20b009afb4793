/*
 * Animates a float value with an overshoot that passes the end value and then settles back on it.
 */
package com.belsavel.app.dialog;

import android.animation.TypeEvaluator;

public class OvershootEvaluator implements TypeEvaluator<Float> {
    float progress = 0.0f;

    public void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        // time / duration reduces to fraction, so progress must be set to a non-zero value before
        // the animation runs.
        return computeOvershoot(progress * fraction,
                startValue,
                (endValue - startValue),
                progress);
    }

    // Back ease-out: overshoots the end value before settling on it
    public Float computeOvershoot(float time, float begin, float change,
                                  float duration) {
        // At fraction 0, s is -1 and the result equals begin; at fraction 1, s is 0 and the result
        // equals begin + change.
        float s = (time / duration) - 1.0f;
        float postfix = s;
        return change * ((postfix) * s * ((2.70158f * s) + 1.70158f) + 1.0f) + begin;
    }

}
