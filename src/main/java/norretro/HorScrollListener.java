/*
 * Callback for horizontal scroll changes of an ObservableHorScrollView, receiving the new and old
 * offsets.
 */
package norretro;

public interface HorScrollListener {

    public void onScrollChanged(ObservableHorScrollView horObservableScrollView, int x, int y, int oldx, int oldy);

}
