package norretro;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

// DeleteZone is a custom widget, with all superclass constructors overridden
public class DeleteZone extends ImageView {
    /**
     * ImageView subclass. The three constructors let it be built in code or inflated from XML,
     * with or without a style.
     */
    public DeleteZone(Context context)
    {
        super(context);
    }
    public DeleteZone(Context context, AttributeSet attrs)
    {
        super(context,attrs);
    }
    public DeleteZone(Context context,AttributeSet attrs,int defStyle)
    {
        super(context,attrs,defStyle);
    }


}
