/*
 * An EditText that attaches a CardSpaceTextWatcher in each of its three constructors and can
 * return its text with the spaces removed, so "1234 5678 90" becomes "1234567890".
 */
package com.tech.hope.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class CardWithSpaceEditText extends EditText
{

    /**
     * One watcher per view. Field initializers run before each constructor body, so the watcher
     * already exists when addTextChangedListener is called.
     */
    TextWatcher textWatcher = new CardSpaceTextWatcher(this);
    public CardWithSpaceEditText(Context context)
    {
        super(context);
        addTextChangedListener(textWatcher);
    }

    /**
     * Only plain space characters are removed; tabs and other whitespace stay.
     */
    public String getTextWithoutSpace()
    {
        String text = super.getText().toString();
        text = text.replace(" ", "");
        return text;
    }

    public CardWithSpaceEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        addTextChangedListener(textWatcher);
    }

    public CardWithSpaceEditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(textWatcher);
    }
}
