/*
 * A ScrollView that reports each vertical or horizontal offset change to one optional
 * ScrollListener, after the base class has handled it. DersProgram uses a pair of these to scroll
 * together. A new listener replaces the old one, and null turns reporting off.
 */
package norretro;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {


    // This is overriding all constructors of Scrollviw in order to create custom one.
    private ScrollListener listener=null;

    public ObservableScrollView(Context context){
        super(context);
    }
    public ObservableScrollView(Context context, AttributeSet attrs){
        super(context, attrs);
    }
    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy){
        super.onScrollChanged(x, y, oldx, oldy);
        if(listener!=null){
            listener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public void setScrollViewListener(ScrollListener l){
        listener =l;
    }

}
