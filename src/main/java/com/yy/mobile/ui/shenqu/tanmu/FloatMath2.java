/*
 * Returns the smallest or largest of any number of floats; IconAnimationView uses it to bound
 * three dirty rectangles. An empty argument list yields 0 rather than an error.
 */
package com.yy.mobile.ui.shenqu.tanmu;

public final class FloatMath2 {
    public static float min(float... params) {
        int count = params.length;
        float minValue = 0;
        switch (count) {
            case 0:
                return 0.0F;
            default:
                minValue = params[0];
                for (int i = 1; i < count; i++) {
                    // Math.min and Math.max return NaN if either value is NaN, so a single NaN
                    // argument makes the result NaN.
                    minValue = Math.min(params[i], minValue);
                }
                return minValue;
        }
    }

    public static float max(float... params) {
        int count = params.length;
        switch (count) {
            case 0:
                return 0.0F;
        }

        float maxValue = params[0];
        for (int i = 1; i < count; i++) {
            maxValue = Math.max(params[i], maxValue);
        }
        return maxValue;
    }
}
