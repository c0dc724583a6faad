/*
 * Stores a reminder's category and message, with its time of day split into separate hour and
 * minute ints. Values are kept exactly as set, so no range such as 0–23 or 0–59 is enforced here.
 */
package app.model;

public class Reminder {

    private String category;
    private int hour, minute;
    private String message;

    public String getCategory() {
        return category;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getHour() {
        return hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getMinute() {
        return minute;
    }

    public String getMessage() {
        return message;
    }
}
