/*
 * Plain holder for a student's id, name, surname, school and class name, with no checks.
 */
package app.model;

public class Student {

    /**
     * A boxed Integer, so an id that was never set reads as null rather than 0; unboxing that null
     * into an int throws NullPointerException.
     */
    private Integer id;
    private String name, surname, school, className;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getSurname() {
        return surname;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getSchool() {
        return school;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }
}
