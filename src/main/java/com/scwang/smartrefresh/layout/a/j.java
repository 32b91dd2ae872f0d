/*
 * Declares a fluent interface: four overloaded setters return j for chaining, and getLayout
 * exposes a ViewGroup.
 */
package com.scwang.smartrefresh.layout.a;

import android.support.annotation.FloatRange;
import android.view.ViewGroup;

public interface j {

    j a(@FloatRange(from = 1,to = 100) float rate);

    j a(int height);

    j a(boolean enable);

    j b(boolean enable);

    ViewGroup getLayout();
}
