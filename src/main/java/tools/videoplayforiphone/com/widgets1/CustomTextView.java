/*
 * A plain TextView subclass. It defines only the two-argument constructor, which layout inflation
 * calls, so XML layouts can name it.
 */
package tools.videoplayforiphone.com.widgets1;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The TextView that the player's layouts use for titles and folder rows.
 */
public class CustomTextView extends TextView
{
    public CustomTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
