/*
 * Represents a grade entry for one lesson: id, lesson name, hour count, a double grade and a list
 * of exams. Equality and hashing use only the scalar fields, so two cards with different exam
 * lists still compare equal.
 */
package app.model;

import java.util.List;
import java.util.Objects;

public class ReportCard {

    private int id, hours;
    private String lessonName;
    private double grade;
    private List<Exam> exams;

    public List<Exam> getExams() {
        return exams;
    }

    public void setGrade(double grade) {
        this.grade = grade;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setExams(List<Exam> exams) {
        this.exams = exams;
    }

    public int getId() {
        return id;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public String getLessonName() {
        return lessonName;
    }

    public int getHours() {
        return hours;
    }

    public double getGrade() {
        return grade;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ReportCard karne = (ReportCard) o;

        // Lesson names are compared null-safely: both null counts as a match and one null as a
        // mismatch. Grade is compared with ==, so a card whose grade is NaN equals only itself,
        // through the identity check above.
        return id == karne.id && hours == karne.hours && grade == karne.grade && !(lessonName != null ? !lessonName.equals(karne.lessonName) : karne.lessonName != null);

    }

    /** Leaves out grade, so that 0.0 and -0.0, which equals counts as equal, hash alike. */
    @Override
    public int hashCode() {
        return Objects.hash(id, hours, lessonName);
    }

    @Override
    public String toString() {
        // The labels in this text are fixed strings and differ from the field names; only the
        // field values change.
        return "karne{" +
                "_id=" + id +
                ", Ders='" + lessonName + '\'' +
                ", Hds=" + hours +
                ", Not=" + grade +
                '}';
    }
}
