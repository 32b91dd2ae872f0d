/*
 * A ListView whose height is measured to fit all of its rows rather than a limit set by its
 * parent; width measurement is unchanged.
 */
package com.tech.hope.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CustomListView extends ListView
{
    public CustomListView(Context context)
    {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        //注意了,这里决定ListView高度,makeMeasureSpec方法第1个参数用来指定大小,第2个参数用来指定模式
        //模式有三种,其中EXACTLY表精确大小,AT_MOST表最大,UNSPECIFIED不确定大小
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // A MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the
        // largest size it can hold. With AT_MOST the list may grow to that height, so every row is
        // laid out instead of the list scrolling inside a bounded height.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public CustomListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
}
