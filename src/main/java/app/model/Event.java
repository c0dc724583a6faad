/*
 * Plain data holder for one calendar entry: eight text fields (title, subject, date, time, type,
 * notes, repeat, location) and an integer id. Each field has a matching getter and setter that
 * does no checking or conversion.
 */
package app.model;

public class Event {

    /**
     * Date, time and repeat are raw strings, so any parsing or format rule belongs to whoever
     * reads them. All of them are null until set.
     */
    private String title, subject, date, time, type, notes, repeat, location;

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNotes() {
        return notes;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public String getRepeat() {
        return repeat;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }


}
