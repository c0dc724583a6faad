/*
 * Holds a note's title, body, priority and position exactly as given, with no checks. The ints
 * default to 0 and the strings to null until their setters run.
 */
package app.model;

public class Note {

    private String title, body;
    private int priority, position;

    public String getTitle() {
        return title;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    public void setBody(String body) {
        this.body = body;
    }

    public int getPriority() {
        return priority;
    }
}
