/*
 * Callback for scroll changes of an ObservableScrollView, receiving the new and old x and y
 * offsets.
 */
package norretro;

public interface ScrollListener {

    public void onScrollChanged(ObservableScrollView observableScrollView, int x, int y, int oldx, int oldy);

}
