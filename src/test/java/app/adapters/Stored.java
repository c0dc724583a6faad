/*
 * Test helpers that build model objects and save them through SchoolDatabase's add and update
 * methods. Going through those methods stores rows the way the app stores them, not with
 * hand-written SQL.
 */
package app.adapters;

import app.model.Event;
import app.model.Exam;
import app.model.Lesson;
import app.model.Note;
import app.model.ReportCard;

/**
 * Stores the rows a test starts from, through SchoolDatabase's own methods.
 */
public final class Stored {

    /**
     * Only static helpers, so it is never instantiated.
     */
    private Stored() {
    }

    public static void lesson(SchoolDatabase database, String name, int hours, String color) {
        Lesson lesson = new Lesson();
        lesson.setName(name);
        lesson.setHours(hours);
        lesson.setColor(color);
        database.addLesson(lesson);
    }

    /**
     * The grade is stored as given. Lessons added through the form start at 0.0.
     */
    public static void reportCard(SchoolDatabase database, String lesson, int hours, double grade) {
        ReportCard card = new ReportCard();
        card.setLessonName(lesson);
        card.setHours(hours);
        card.setGrade(grade);
        database.addReportCard(card);
    }

    public static void exam(SchoolDatabase database, String lesson, String label, int grade) {
        Exam exam = new Exam();
        exam.setName(lesson);
        exam.setDate(label);
        // The label goes to the exam's date field and the grade to its weight field, the fields
        // the app reads back.
        exam.setWeight(grade);
        database.addExam(exam);
    }

    /** A timetable cell, as TrashDragListener stores one. */
    public static void programCell(SchoolDatabase database, int id, String lesson, String color) {
        Note cell = new Note();
        // Title carries the lesson and body the colour, and getProgramCells returns them in the
        // same fields.
        cell.setTitle(lesson);
        cell.setBody(color);
        // The priority holds the cell's id. updateProgramCell takes a cell that already exists
        // rather than adding a new one.
        cell.setPriority(id);
        database.updateProgramCell(cell);
    }

    /** An event as Hatirlatici_2 stores one: the reminder's date and time go to repeat and location. */
    public static void event(SchoolDatabase database, String lesson, String category, String date, String time,
                             String flag, String reminderDate, String reminderTime) {
        Event event = new Event();
        event.setTitle(lesson);
        event.setSubject(category);
        event.setDate(date);
        event.setTime(time);
        event.setType(flag);
        // Notes are left empty, so tests that read notes back expect "".
        event.setNotes("");
        event.setRepeat(reminderDate);
        event.setLocation(reminderTime);
        database.addEvent(event);
    }
}
