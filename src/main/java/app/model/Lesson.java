/*
 * Holds a lesson's name, hour count and color as set. The color is the string key chosen in the
 * add form's swatch dialog, not a parsed color value.
 */
package app.model;

public class Lesson {

    private String name, color;
    private int hours;

    public String getColor() {
        return color;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getHours() {
        return hours;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
