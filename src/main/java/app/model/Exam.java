/*
 * Mutable record for one exam, with an integer id and weight and a text name and date. Setters
 * store values as given, so unset ints read as 0 and unset strings as null.
 */
package app.model;

public class Exam {


    private int id,weight;
    private String name, date;

    public int getId() {
        return id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }



    public String getDate() {
        return date;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getWeight() {
        return weight;
    }
}
