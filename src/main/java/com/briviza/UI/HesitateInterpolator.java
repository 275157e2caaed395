/*
 * Two square-root curves meet at 0.5, so motion is fast at both ends and slow midway; 0.125 maps
 * to 0.25.
 */
package com.briviza.UI;

import android.view.animation.Interpolator;

class HesitateInterpolator implements Interpolator {
    private static double POW = 0.5;

    @Override
    public float getInterpolation(float input) {
        return input < 0.5 ? (float)Math.pow(input * 2, POW) * .5f:(float)Math.pow((1 - input) * 2, POW) * -0.5f + 1f;
    }
}
