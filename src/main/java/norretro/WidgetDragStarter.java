package norretro;

import android.content.ClipData;
import android.view.MotionEvent;
import android.view.View;

/**
 * Starts a drag on touch-down. The touched view goes along as local state, which TrashDragListener
 * casts back to a TextView on drop.
 */
public class WidgetDragStarter implements View.OnTouchListener {

    View.DragShadowBuilder shadowBuilder;

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        boolean result = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                /*
                 * For DragShadowBuilder, pass a view object you want to make a drag.
                 */
                shadowBuilder = new View.DragShadowBuilder(v);
                // the touched view itself is passed as the drag's local state
                v.startDrag(ClipData.newPlainText("",""), shadowBuilder, v, 0);
                v.setVisibility(View.VISIBLE);
                result = true;

                break;
        }
        return result;
    }
}
