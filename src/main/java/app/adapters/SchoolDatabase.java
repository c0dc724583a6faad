/*
 * Keeps lessons, a timetable grid, exams, report grades, notes, events and question counts in a
 * local SQLite database through Android's SQLiteOpenHelper. onCreate builds eight tables and seeds
 * 63 timetable cells and nine lesson-hour rows. onUpgrade rebuilds the timetable into a new
 * cell-id layout, recreates the notes table and adds the lesson-hour table. The other methods map
 * model objects to and from rows, often reusing model fields for columns with different meanings,
 * so each writer and its reader must keep the same mapping. Lessons are linked across tables only
 * by the ders_adi text, and the data methods open a database from the helper and close it before
 * returning.
 */
package app.adapters;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.model.Event;
import app.model.Exam;
import app.model.Lesson;
import app.model.Note;
import app.model.ReportCard;
import app.model.Reminder;
import app.model.Student;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * One helper for the whole store: the framework calls onCreate the first time the database is
 * opened and onUpgrade when the stored version is below the one passed in the constructor.
 */
public class SchoolDatabase extends SQLiteOpenHelper {
	
/**
 * Builds the full current schema for a fresh install, which never passes through onUpgrade, so any
 * table change made here also has to be made in onUpgrade for existing installs.
 */
@Override
  public void onCreate(SQLiteDatabase db) {
	// tarih holds epoch milliseconds from System.currentTimeMillis, written by addQuestionCount
	// and addNote and read back as dates or time ranges.
	db.execSQL("CREATE TABLE tbl_sorusayisi(primary_id  integer primary key, ders_adi  TEXT, soru_sayisi INT, tarih LONG);");
      // tbl_ders is keyed by the lesson name, so a second lesson with the same name is rejected by
      // the primary key.
      db.execSQL("CREATE TABLE tbl_ders(ders_adi TEXT PRIMARY KEY, ders_saati INT, renk_adi TEXT);");
      db.execSQL("CREATE TABLE tbl_program(primary_id  integer primary key, ders_adi TEXT , renk_adi TEXT, program_textview_id INT);");
      db.execSQL("CREATE TABLE tbl_event(primary_id  integer primary key, ders_adi TEXT , name_event TEXT, tar_event TEXT, saat_event TEXT, aciklama_event TEXT, hatirlatmavarmi_event TEXT, hat_tar_event TEXT, hat_saat_event TEXT);");
      db.execSQL("CREATE TABLE tbl_karne(primary_id  integer primary key, ders_adi  TEXT, ders_saati INT, karne_not REAL);");
      db.execSQL("CREATE TABLE tbl_sinav(primary_id  integer primary key, ders_adi  TEXT, sinav_aciklama TEXT, sinav_not INT);");
      db.execSQL("CREATE TABLE tbl_derssaati(primary_id  integer primary key, ders_saati TEXT);");
     db.execSQL("CREATE TABLE tbl_not(primary_id  integer primary key, ders_adi TEXT , title TEXT, context TEXT, tarih LONG);");
      
      
      // Seeds one timetable cell for each textview id from 7 to 69, 63 rows in all, with an empty
      // lesson and 'turuncu'; resetProgram and deleteLesson restore these same defaults, and
      // getDailyLessons and updateProgramCell find cells by these ids.
      for(int i=7;i<70;i++){
    	  db.execSQL("insert into tbl_program(ders_adi,renk_adi,program_textview_id) values('','turuncu',"+i+")");
      }
      // Seeds nine rows with values 1 to 9; because the table is new, primary_id is also assigned
      // 1 to 9, and updateLessonHour uses it as hour_id.
      for(int i=1 ; i<10 ;i++){
    	  db.execSQL("insert into tbl_derssaati(ders_saati) values("+i+")");
      }
      
  }
  		/**
  		 * Runs for any older stored version without checking oldVersion: it moves timetable cells
  		 * into the id layout that onCreate seeds, drops and recreates tbl_not so stored notes are
  		 * lost, and adds tbl_derssaati. The temporary table must be filled from tbl_program before
  		 * tbl_program is dropped, because copyProgramCell reads the old rows.
  		 */
  		@Override
  		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  		{
  			Log.e("upgrade girdi ","tablolar siliniyor");
  			/** tablo degisiklikleri
  			 * eklenen tbl_not 
  			 * tbl_program degisiklik
  			 * tbl_derssaati ekledim tablo olarak
  			 */
  			/** tbl_program tablosunda degisiklik yapmak icin gecici tablosu olusturuyorum */
  			db.execSQL("CREATE TABLE tbl_program_gecici(primary_id  integer primary key, ders_adi TEXT , renk_adi TEXT, program_textview_id INT);");
  			
  			/** tbl_not tablosunu yeniden olusturuyorum */
  			db.execSQL("DROP TABLE IF EXISTS tbl_not");
  			db.execSQL("CREATE TABLE tbl_not(primary_id  integer primary key, ders_adi TEXT , title TEXT, context TEXT, tarih LONG);");
  			Log.d("upgrade", "Create_tbl_not");
  			/** gecici tablo olusturulunca datalari atiyorum ilk etapta */
  			for(int i=7;i<70;i++){
  		    	  // These are the same 63 default cells as onCreate, so any cell that the copy
  		    	  // below does not cover keeps an empty lesson and 'turuncu'.
  		    	  db.execSQL("insert into tbl_program_gecici (ders_adi,renk_adi,program_textview_id) values('','turuncu',"+i+")");
  		      }
  			/** korelasyon */
  		      int[] idler0={5,  6,  7,  8,  9 ,10 ,11 ,12 ,45};
  		      int[] idler1={7, 14, 21, 28, 35, 42, 49, 56, 63} ;
  		      
  		      int[] idler2={13, 14, 15, 16, 17, 18, 19, 20, 46} ;
  		      int[] idler3={8 ,15, 22, 29, 36, 43, 50, 57, 64} ;
  		      
  		      int[] idler4={21, 22, 23, 24, 25, 26, 27, 28, 47} ;
  		      int[] idler5={9 ,16, 23, 30, 37, 44, 51, 58, 65} ;
  		      
  		      int[] idler6={29, 30, 31, 32, 33, 34, 35, 36, 48} ;
  		      int[] idler7={10,17, 24, 31, 38, 45, 52, 59, 66} ;
  		      
  	          int[] idler8={37, 38, 39, 40, 41, 42, 43, 44, 49} ;
  		      int[] idler9={11,18, 25, 32, 39, 46, 53, 60, 67} ;
  		      
  		      int sayi =9;
  			// Each pass copies five cells, from the old ids in idler0, idler2, idler4, idler6 and
  			// idler8 to the new ids at the same index in idler1, idler3, idler5, idler7 and
  			// idler9, so nine passes move 45 cells. For i = 0 this is 5→7, 13→8, 21→9, 29→10 and
  			// 37→11. For i = 8 it is 45→63, 46→64, 47→65, 48→66 and 49→67. The new ids in each
  			// array step by 7, which matches the id sets that getDailyLessons queries.
  			for(int i=0; i<sayi;i++){
  				copyProgramCell(db, idler0[i], idler1[i]);
  				copyProgramCell(db, idler2[i], idler3[i]);
  				copyProgramCell(db, idler4[i], idler5[i]);
  				copyProgramCell(db, idler6[i], idler7[i]);
  				copyProgramCell(db, idler8[i], idler9[i]);
  			}
  			/** Program tablosunu silip gecici tabloyu en sonda normal tabloya donusturuyorum*/
  			db.execSQL("DROP TABLE IF EXISTS tbl_program");
  			// The rename gives the rebuilt table the original name, so every other method keeps
  			// working on tbl_program.
  			db.execSQL("ALTER TABLE tbl_program_gecici RENAME TO tbl_program");
  			/** tbl_derssaati tablosunu olusturdum */
  			db.execSQL("CREATE TABLE tbl_derssaati(primary_id  integer primary key, ders_saati TEXT);");
  			// These are the same nine seeds as onCreate, so updateLessonHour finds ids 1 to 9
  			// after an upgrade too.
  			for(int i=1 ; i<10 ;i++){
  		    	  db.execSQL("insert into tbl_derssaati(ders_saati) values("+i+")");
  		      }
  			Log.e("upgrade bitti ","tablolar guncellendi");
  		}
  		
  /**
   * Reads the lesson name and color of the tbl_program cell with old_id and writes them into the
   * tbl_program_gecici cell with new_id. Only onUpgrade calls it, while both tables exist, and the
   * passed db is left open. With no old row, the defaults '' and 'turuncu' are written. If several
   * old rows share old_id, the first row returned is the one copied.
   */
  public void copyProgramCell(SQLiteDatabase db,int old_id,int new_id){
  	String ders_adi = "" ;
  	String renk_adi = "turuncu" ;
  	Cursor query1 = db.rawQuery("select ders_adi,renk_adi from tbl_program"+
  			                    " where program_textview_id="+old_id,null); 
  	if(query1.moveToFirst()){
  	      	    ders_adi = query1.getString(0);
  	      	    renk_adi = query1.getString(1);
  	      } 
  	query1.close();
  	// rawQuery only runs its statement when the cursor is stepped, so the moveToFirst below is
  	// what applies this update; the cursor itself has no rows to read.
  	Cursor query2 = db.rawQuery("update tbl_program_gecici set ders_adi=?, renk_adi=?"+
  			                    " where program_textview_id="+new_id,
  			                    new String[] {String.valueOf(ders_adi), String.valueOf(renk_adi)});
  	query2.moveToFirst();
  	query2.close();
  	 }
    public SchoolDatabase(Context context)
    {
        // The database file is named "okul" at version 5; raising this number makes the framework
        // run onUpgrade on existing installs.
        super(context, "okul", null, 5);
    }
    
    /**
     * Inserts one lesson row keyed by its name. insert reports a duplicate name only through its
     * return value, which is not read here, so a repeated name leaves the first row unchanged.
     */
    public void addLesson(Lesson lesson)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ders_adi", lesson.getName());
        values.put("ders_saati", lesson.getHours());
        values.put("renk_adi", lesson.getColor());
        db.insert("tbl_ders", null, values);
        Log.v("Eklenen Ders" ,lesson.getName()  +" "+ lesson.getColor());
        db.close();
    }
    /**
     * Saves a note using Student as the carrier: name becomes the lesson ders_adi, surname the
     * title, school the body text, and the current time becomes tarih. primary_id is not set, so
     * SQLite assigns a new one and the replace rule has no key to clash on.
     */
    public void addNote(Student student){
    	SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ders_adi", student.getName());
        values.put("title", student.getSurname());
        values.put("context", student.getSchool());
        values.put("tarih", System.currentTimeMillis());
        db.insertWithOnConflict("tbl_not", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        
        db.close();
    }
    /**
     * Rewrites the title and body of the note whose primary_id equals the Student id, while its
     * lesson and tarih stay as they are. primary_id is written back with its own value, and the
     * ignore rule leaves the row unchanged on a constraint clash.
     */
    public void updateNote(Student student) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", student.getSurname());
        values.put("context", student.getSchool());
        values.put("primary_id",student.getId());
        
        db.updateWithOnConflict("tbl_not",values ,"primary_id="+student.getId() 
        		                                                   , null, SQLiteDatabase.CONFLICT_IGNORE);
         db.close();
        
    }
    /**
     * Averages report grades weighted by lesson hours: the sum of hours times grade, divided by
     * the sum of hours. Example: rows (4 h, 80) and (2 h, 50) give (320 + 100) / 6 = 70.0. With no
     * rows both sums stay 0, and the double division 0.0 / 0 gives NaN.
     */
    public double getWeightedAverageGrade(){
    	/** ders saati carpi notu toplayip sonra ders saatine bolunecek*/
    	double toplam = 0;
    	int hds_top = 0;
    	double sonuc = 0;
    	SQLiteDatabase db = this.getReadableDatabase();
    	String coloumnlar = "ders_saati,karne_not";
    	Cursor cursor = db.rawQuery("select "+coloumnlar+" from tbl_karne",null);
    	 if (cursor.moveToFirst()) {
    	        do {
    	            toplam += (cursor.getInt(0))*(cursor.getDouble(1));
    	            hds_top +=(cursor.getInt(0));
    	        } while (cursor.moveToNext());
    	        
    	    }
    	 sonuc = toplam/hds_top; 
    	 Log.e("toplam ",String.valueOf(toplam));
    	 Log.e("hds top ",String.valueOf(hds_top));
    	 Log.e("sonuc  ", String.valueOf(sonuc));
    	 cursor.close();
         db.close();
    	 return sonuc;
    }
    /**
     * Fetches one note by id, or returns null when no row matches. tarih is turned into a
     * date-only string in the default locale and stored in className, so callers get a formatted
     * date rather than the raw milliseconds.
     */
    public Student getNote(Integer id) {
    	
        Student student = null;

        String query = "select primary_id,ders_adi,title,context,tarih from tbl_not WHERE primary_id = '" + id + "'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            student = new Student();
            student.setId(cursor.getInt(cursor.getColumnIndex("primary_id")));
            student.setName(cursor.getString(cursor.getColumnIndex("ders_adi")));
            student.setSurname(cursor.getString(cursor.getColumnIndex("title")));
            student.setSchool(cursor.getString(cursor.getColumnIndex("context")));
            student.setClassName(DateFormat.getDateInstance().format((new Date(cursor.getLong(cursor.getColumnIndex("tarih")))).getTime()));
        }
        cursor.close();
        db.close();
        return student;
    }
    /**
     * Deletes by the Student's id, which has toString called on it, so the Student must carry an
     * id, such as one read back by getNote or getNotesByLesson.
     */
    public void deleteNote(Student student) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("tbl_not"  
                , "primary_id =?", 
                new String[] {student.getId().toString()});

        db.close();
       
    }
    /**
     * Stores an event whose fields go into differently named columns. title goes into ders_adi,
     * which is the column deleteLesson matches when it removes a lesson's data, and getEvents
     * reads the fields back with the same mapping. Returns the new row id from insert, or -1 if
     * the insert fails.
     */
    public long addEvent(Event ev){
    	SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ders_adi", ev.getTitle());
        values.put("name_event", ev.getSubject());
        values.put("tar_event", ev.getDate());
        values.put("saat_event", ev.getTime());
        values.put("aciklama_event", ev.getType());
        values.put("hatirlatmavarmi_event", ev.getNotes());
        values.put("hat_tar_event", ev.getRepeat());
        values.put("hat_saat_event", ev.getLocation());
        long result = db.insert("tbl_event", null, values);
        db.close();
        return result;
        
    }
    /**
     * Lists the notes of one lesson, mapped into Student objects exactly as getNote maps them; the
     * list is empty when the lesson has no notes.
     */
    public ArrayList<Student> getNotesByLesson(String ders_adi){
    	
    	ArrayList<Student> studentList = new ArrayList<Student>();

        String query = "select primary_id,ders_adi,title,context,tarih from tbl_not WHERE ders_adi = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[] {String.valueOf(ders_adi)});
        if (cursor.moveToFirst()) {
            do {
                Student student = new Student();
                student.setId(cursor.getInt(cursor.getColumnIndex("primary_id")));
                student.setName(cursor.getString(cursor.getColumnIndex("ders_adi")));
                student.setSurname(cursor.getString(cursor.getColumnIndex("title")));
                student.setSchool(cursor.getString(cursor.getColumnIndex("context")));
                String tarih = DateFormat.getDateInstance().format((new Date(cursor.getLong(cursor.getColumnIndex("tarih")))).getTime());
                student.setClassName(tarih);
                studentList.add(student);
            }while (cursor.moveToNext());
        }
        
        cursor.close();
        db.close();
        return studentList;
    	
    }
   
    /** program yeniden olusturma icin */
    public void resetProgram(){
    	 // Puts every timetable cell back to its seeded state, an empty lesson and 'turuncu',
    	 // without deleting the 63 rows, so their textview ids stay valid.
    	 SQLiteDatabase db = getWritableDatabase();
    	 db.execSQL("UPDATE tbl_program SET renk_adi='turuncu'");
    	 db.execSQL("UPDATE tbl_program SET ders_adi=''");
    	 db.close();
    }
    /**
     * Replaces the text of lesson-hour row hour_id; ids 1 to 9 exist from seeding, and any other
     * id updates nothing.
     */
    public void updateLessonHour(int hour_id , String hour){
    	
    	SQLiteDatabase db = getWritableDatabase();
       db.execSQL("UPDATE tbl_derssaati SET ders_saati=? WHERE primary_id="+hour_id, new Object[] {hour});
       db.close();
    
    }
    /**
     * Returns true when at least one report grade is below 45; finding the first row is enough,
     * and the loop only walks the remaining rows.
     */
    public boolean hasLowGrade(){
    	boolean durum = false;
    	SQLiteDatabase db = this.getReadableDatabase();
    	Cursor cursor = db.rawQuery("select karne_not from tbl_karne where karne_not<45",null);
    	if(cursor.moveToFirst()){
    		do{
    			
    			durum =true;
    		}while(cursor.moveToNext());
    	}
    	cursor.close();
    	db.close();
    	return durum;
    }
    /**
     * Removes one question-count entry by the id that getQuestionCounts stores in each Reminder's
     * minute field.
     */
    public void deleteQuestionCount(int id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("tbl_sorusayisi"  
                , "primary_id =?", 
                new String[] {String.valueOf(id)});

        db.close();
       
    }
    /**
     * Removes one exam by the id that addExam and getExamsByLesson put into the Exam.
     */
    public void deleteExam(int id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("tbl_sinav"  
                , "primary_id =?", 
                new String[] {String.valueOf(id)});

        db.close();
       
    }
    public void deleteEvent(int id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("tbl_event"  
                , "primary_id =?", 
                new String[] {String.valueOf(id)});
        db.close();
        }
    /**
     * Removes a lesson and every row keyed by its name in five tables, then clears the timetable
     * cells that show it back to the seeded defaults.
     */
    public void deleteLesson(String lessonName) {
        SQLiteDatabase db = getWritableDatabase();
        /** ders silinecek ise diger tablolarda da silme islemi yapilacak */
        db.delete("tbl_ders"     , "ders_adi =?", new String[] {lessonName});
        db.delete("tbl_karne"    , "ders_adi =?", new String[] {lessonName});
        db.delete("tbl_sinav"    , "ders_adi =?", new String[] {lessonName});
        db.delete("tbl_sorusayisi","ders_adi =?", new String[] {lessonName});
        db.delete("tbl_event"     , "ders_adi =?", new String[] {lessonName});
        /** sonrasinda da programda eklenen dersleri geri alacak */
        db.execSQL("UPDATE tbl_program SET renk_adi='turuncu', ders_adi=''  WHERE ders_adi=?", new Object[] {lessonName});
        
        db.close();
       
    }
    /**
     * Inserts a report row. karne_not here is only a starting grade, which updateAverageGrade or
     * updateAllAverageGrades later overwrite with the lesson's exam average.
     */
    public void addReportCard(ReportCard karne)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ders_adi", karne.getLessonName());
        values.put("ders_saati", karne.getHours());
        values.put("karne_not", karne.getGrade());
        db.insert("tbl_karne", null, values);
        db.close();
    }
    /**
     * Inserts an exam: name goes into the lesson column ders_adi, date into sinav_aciklama, and
     * weight into sinav_not, the column that is averaged into report grades. The new row id is
     * also written into the passed Exam, so callers can later pass it to deleteExam.
     */
    public long addExam(Exam sinav)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ders_adi", sinav.getName());
        values.put("sinav_aciklama", sinav.getDate());
        values.put("sinav_not", sinav.getWeight());
        long id=db.insert("tbl_sinav", null, values);
        sinav.setId((int)id);
        
        db.close();
        return id;
    }
    /**
     * Recomputes one lesson's report grade as the mean of its exams' sinav_not values, writes it
     * into tbl_karne and returns it as text. With no exams the cursor is empty, deger stays 0, and
     * "0.0" is written.
     */
    public String updateAverageGrade(String lessonName)
    {
        String query = "select avg(sinav_not) from tbl_sinav where ders_adi=?" + " group by ders_adi";
        double deger = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[] {String.valueOf(lessonName)});
        if (cursor.moveToFirst()) {
            do {
                
                deger =cursor.getDouble(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Log.e("ortalaama ", String.valueOf(deger));
        // Formats the grade with one decimal in the default locale, where some locales give a
        // comma, such as "72,3" for 72.34. That text would break the SQL number literal, so the
        // comma is replaced with a dot to give "72.3".
        String str=String.format("%.1f",deger);
        str = str.replace(",", ".");
        Log.e("STR ortalaama ", str);
        String query2 = "update tbl_karne set karne_not="+str  +" where ders_adi=?" ;
        // As in copyProgramCell, moveToFirst is what makes rawQuery run this update.
        Cursor cursor2 = db.rawQuery(query2, new String[] {String.valueOf(lessonName)});
        cursor2.moveToFirst();
        cursor2.close();
        db.close();
        return str;
    }

    /**
     * Applies the same recomputation as updateAverageGrade to every lesson that has at least one
     * exam, using one grouped query. Lessons without exams keep their current grade.
     */
    public void updateAllAverageGrades(){
    	/** tum derslerin puanlarini guncelleyecek */
    	String query = "select ders_adi,avg(sinav_not) from tbl_sinav group by ders_adi";
    	String str = "";
    	double deger = 0;
    	SQLiteDatabase db = this.getReadableDatabase();
    	Cursor cursor = db.rawQuery(query, null);
    	if(cursor.moveToFirst()){
    		do{
    			String secondQuery = "";
    			deger = cursor.getDouble(1);
    			String lessonName = cursor.getString(0);
    			// Uses the same one-decimal format and comma-to-dot swap as updateAverageGrade, so
    			// the concatenated SQL number parses in any locale.
    			str=String.format("%.1f",deger);
    	        str = str.replace(",", ".");
    	        secondQuery = "update tbl_karne set karne_not="+str  +" where ders_adi=?" ;
    	        Cursor cursor2 = db.rawQuery(secondQuery, new String[] {String.valueOf(lessonName)});
    	        cursor2.moveToFirst();
    	        cursor2.close();
    		}while(cursor.moveToNext());
    	}
    	cursor.close();
    	db.close();
    }
    /**
     * Records a question count: the Reminder's category is the lesson and its hour is the number
     * of questions. The current timestamp lets getTodayQuestionCount and getAverageDailyQuestions
     * group entries by time.
     */
    public void addQuestionCount(Reminder hatirlatici1)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ders_adi", hatirlatici1.getCategory());
        values.put("soru_sayisi", hatirlatici1.getHour());
        values.put("tarih", System.currentTimeMillis());
        db.insert("tbl_sorusayisi", null, values);
        db.close();
    }
    /**
     * Writes one timetable cell from a Note laid out as getProgramCells builds it: priority is the
     * textview id, body the color, and title the lesson. If no cell has that id, both updates
     * change nothing.
     */
    public void updateProgramCell( Note  note){
    	SQLiteDatabase db = getWritableDatabase();
    	db.execSQL("UPDATE tbl_program SET renk_adi=? WHERE program_textview_id="+note.getPriority(), new Object[] {note.getBody().toString()} );
    	db.execSQL("UPDATE tbl_program SET ders_adi=? WHERE program_textview_id="+note.getPriority(), new Object[] {note.getTitle().toString()} );
    	db.close();
    	
    }
     public ArrayList<String> getDailyLessons(int gun ){
    	 /** haftanin gonlerini iceren bir tablo  olmadigindan ve textview 
    	  * id verileri incelendiginde bunlar korelasyonlu olduklarindan 
    	  * ders adlarini textviewleri filtreleyip cekeceğiz */
    	 
		    String query = "";
    	 // Each value from 1 to 7 selects nine textview ids spaced 7 apart, the same spacing
    	 // onUpgrade gives the new ids. Value 2 covers 7 to 63 and value 1 covers 13 to 69. The
    	 // list holds one name per matching cell, with '' for empty cells, in the order the cursor
    	 // returns them.
    	 ArrayList<String> strList = new ArrayList<String>();
    	 switch (gun) {
    	 case 1:
    	    query = "select ders_adi from tbl_program where program_textview_id in (13,20,27,34,41,48,55,62,69) ";
    		break;
    	 case 2:
    		query = "select ders_adi from tbl_program where program_textview_id in (7,14,21,28,35,42,49,56,63) ";
    		break;
    	 case 3:
    		query = "select ders_adi from tbl_program where program_textview_id in (8,15,22,29,36,43,50,57,64) ";
    		break;
    	 case 4:
    		System.out.println("........çarşamba gunune girdi........");
    	    query = "select ders_adi from tbl_program where program_textview_id in (9,16,23,30,37,44,51,58,65) ";
    		break;
    	 case 5:
    	    query = "select ders_adi from tbl_program where program_textview_id in (10,17,24,31,38,45,52,59,66) ";
    		break;	
    	 case 6:
    		query = "select ders_adi from tbl_program where program_textview_id in (11,18,25,32,39,46,53,60,67) ";
    		break;
    	 case 7:
    		query = "select ders_adi from tbl_program where program_textview_id in (12,19,26,33,40,47,54,61,68) ";
    		break;	 
    	 } 
    	 SQLiteDatabase db = this.getReadableDatabase();
    	 Cursor cursor = db.rawQuery(query, null);
    	 if (cursor.moveToFirst()) {
    	        do {
    	        	
    	        	String deger = cursor.getString(cursor.getColumnIndex("ders_adi"));
    	        	if (deger.isEmpty()) {
    	        		deger = "";
    	        	}
    	        	
    	        		strList.add(deger);
    	        		Log.v("gunluk dersler ...  " , deger);
    	        } while (cursor.moveToNext());
    	    }
    	 
    	 cursor.close();
         db.close();
    	 return strList; 
    }
    /**
     * Reads every report row, including its id, so that callers can show grades and edit
     * individual rows.
     */
    public ArrayList<ReportCard> getReportCards() {
       ArrayList<ReportCard> reportList = new ArrayList<ReportCard>();
       SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("tbl_karne",
        		new String[] {"primary_id","ders_adi","ders_saati","karne_not"}, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
            	ReportCard reportCard = new ReportCard();
            	reportCard.setLessonName(cursor.getString(cursor.getColumnIndex("ders_adi")));
            	reportCard.setHours(cursor.getInt(cursor.getColumnIndex("ders_saati")));
            	reportCard.setGrade(cursor.getDouble(cursor.getColumnIndex("karne_not")));
            	reportCard.setId(cursor.getInt(cursor.getColumnIndex("primary_id")));
                reportList.add(reportCard);
                
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return reportList;
    }
    /**
     * Lists one lesson's exams, with the fields mapped back in the same way addExam wrote them.
     */
    public ArrayList<Exam> getExamsByLesson(String dersAdi){
    	ArrayList<Exam> sinavList = new ArrayList<Exam>();
    	System.out.println("Sorgulanan : " + dersAdi);
    	SQLiteDatabase db = this.getReadableDatabase();
    	Cursor cursor = db.query("tbl_sinav",
    			new String[] {"primary_id","ders_adi","sinav_aciklama","sinav_not"}, "ders_adi=?",new String[] {dersAdi},null, null, null);
    	if(cursor.moveToFirst()){
    		do{
    			Exam sinav = new Exam();
    			System.out.println("Sınav ID = " + cursor.getInt(cursor.getColumnIndex("primary_id")));
    			sinav.setName(cursor.getString(cursor.getColumnIndex("ders_adi")));
    			sinav.setDate(cursor.getString(cursor.getColumnIndex("sinav_aciklama")));
    			sinav.setWeight(cursor.getInt(cursor.getColumnIndex("sinav_not")));
    			sinav.setId(cursor.getInt(cursor.getColumnIndex("primary_id")));
    			sinavList.add(sinav);
    		
    		}while(cursor.moveToNext());
    	
    }
  
    cursor.close();
    db.close();
    return sinavList;
    
    }
    /**
     * Averages questions per day since the first entry: the sum of all counts divided by the whole
     * days elapsed since the oldest tarih, plus one, so entries made today give a divisor of 1.
     * Example: 50 questions with the oldest entry 36 hours ago gives 129600000 / 86400000 = 1,
     * plus 1 is 2, so the result is 25. The integer division truncates, so 51 questions would also
     * give 25.
     */
    public int getAverageDailyQuestions(){
    	 int ortalama = 0;
    	 int toplam = 0;
    	 int days = 0;
    	 long now = System.currentTimeMillis() ;
    	 long eskiTarih = 0 ;
    	 String query1 = "select sum ( soru_sayisi ) from tbl_sorusayisi";
    	 String query2 = "select min ( tarih ) from tbl_sorusayisi";
    			 
    	 SQLiteDatabase db = this.getReadableDatabase();
    	 Cursor cursor1 = db.rawQuery(query1, null);
    	 
    	 if (cursor1.moveToFirst()) {
    	        do {
    	        	toplam = cursor1.getInt(0); 
    	        } while (cursor1.moveToNext());
    	    } 
    	 cursor1.close();
    	 Cursor cursor2 = db.rawQuery(query2, null);
    	 
    	 if (cursor2.moveToFirst()) {
    	        do {
    	        	
    	        	eskiTarih = cursor2.getLong(0); 
    	        	
    	        } while (cursor2.moveToNext());
    	    } 
    	 cursor2.close();
    	 // The day length, 86,400,000 ms, is computed in int and fits; the long difference is
    	 // divided first and the whole-day count is then cast to int.
    	 days = (int) ((now - eskiTarih) / (1000 * 60 * 60 * 24)) ;

    	 days+=1;
    	 
    	 db.close();
    	 ortalama = toplam/days;
    	 Log.e("toplam",String.valueOf(toplam)); 
    	 Log.e("now",String.valueOf(now)); 
    	 Log.e("eskitarih",String.valueOf(eskiTarih)); 
    	 Log.e("days",String.valueOf(days)); 
    	 Log.e("ortalama",String.valueOf(ortalama)); 
    	 return ortalama;
    }
    /**
     * Sums every question count in the table into a single aggregate row.
     */
    public int  getTotalQuestionCount(){
    int toplam = 0;
   String query = "select sum ( soru_sayisi ) from tbl_sorusayisi"; 
   	SQLiteDatabase db = this.getReadableDatabase();
   	Cursor cursor = db.rawQuery(query,null);
   	 if (cursor.moveToFirst()) {
   	        do {
   	            toplam = cursor.getInt(0);
   	            
   	        } while (cursor.moveToNext());
   	    }
   	 cursor.close(); 
   	db.close();
   	return toplam;
    }
    public int getTodayQuestionCount(){
    	int gunluk = 0;
    	// Counts the entries whose tarih, in epoch milliseconds, falls on today's local date:
    	// from local midnight up to the next one.
    	Calendar gun = Calendar.getInstance();
    	gun.set(Calendar.HOUR_OF_DAY, 0);
    	gun.set(Calendar.MINUTE, 0);
    	gun.set(Calendar.SECOND, 0);
    	gun.set(Calendar.MILLISECOND, 0);
    	String bugun = String.valueOf(gun.getTimeInMillis());
    	// gun is advanced only after bugun has taken the midnight value, so the bound passed to
    	// the query is the next local midnight.
    	gun.add(Calendar.DATE, 1);
    	String query = "select sum ( soru_sayisi ) from tbl_sorusayisi WHERE tarih >= ? AND tarih < ?";
       	SQLiteDatabase db = this.getReadableDatabase();
       	Cursor cursor = db.rawQuery(query, new String[] {bugun, String.valueOf(gun.getTimeInMillis())});
       	 if (cursor.moveToFirst()) {
       	        do {
       	            gunluk  = cursor.getInt(0);
       	            
       	        } while (cursor.moveToNext());
       	    }
       	 cursor.close(); 
       	db.close();
    	return gunluk ;
    }
    /**
     * Reads every event, mapping each column back to the field that addEvent wrote it from, and
     * keeps the row id for deleteEvent.
     */
    public ArrayList<Event> getEvents() {
        ArrayList<Event> EventList = new ArrayList<Event>();
       
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("tbl_event", new String[] {"primary_id","ders_adi","name_event","tar_event","saat_event","aciklama_event",
        		"hatirlatmavarmi_event","hat_tar_event","hat_saat_event"}, null, null, null, null, null);
        	
        if (cursor.moveToFirst()) {
            do {
                Event event = new Event();
                event.setTitle(cursor.getString(cursor.getColumnIndex("ders_adi")));
                event.setSubject(cursor.getString(cursor.getColumnIndex("name_event")));
                event.setDate(cursor.getString(cursor.getColumnIndex("tar_event")));
                event.setTime(cursor.getString(cursor.getColumnIndex("saat_event")));
                event.setType(cursor.getString(cursor.getColumnIndex("aciklama_event")));
                event.setNotes(cursor.getString(cursor.getColumnIndex("hatirlatmavarmi_event")));
                event.setRepeat(cursor.getString(cursor.getColumnIndex("hat_tar_event")));
                event.setLocation(cursor.getString(cursor.getColumnIndex("hat_saat_event")));
                event.setId(cursor.getInt(cursor.getColumnIndex("primary_id")));
                
                EventList.add(event);
               
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return EventList;
    }
    /**
     * Returns each timetable cell as a Note: title is the lesson, body the color, position the
     * primary_id, and priority the textview id, which is the layout updateProgramCell expects
     * back.
     */
    public ArrayList<Note> getProgramCells()
    {
        ArrayList<Note> programList = new ArrayList<Note>();
        
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("tbl_program", new String[] {"primary_id",
        		"ders_adi","renk_adi","program_textview_id"}, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
            	Note note = new Note();
            	note.setTitle(cursor.getString(cursor.getColumnIndex("ders_adi")));
            	note.setBody(cursor.getString(cursor.getColumnIndex("renk_adi")));
            	note.setPosition(cursor.getInt(cursor.getColumnIndex("primary_id")));
            	note.setPriority(cursor.getInt(cursor.getColumnIndex("program_textview_id")));
                programList.add(note);
              
             
            } while (cursor.moveToNext());
        }
        
        cursor.close();
        db.close();
        return programList;
    }
    
    public ArrayList<Lesson> getLessons()
    {
        ArrayList<Lesson> lessonList = new ArrayList<Lesson>();
        
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("tbl_ders", new String[] {"ders_adi","ders_saati","renk_adi"}, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                Lesson lesson = new Lesson();
                lesson.setName(cursor.getString(cursor.getColumnIndex("ders_adi")));
                lesson.setHours(cursor.getInt(cursor.getColumnIndex("ders_saati")));
                lesson.setColor(cursor.getString(cursor.getColumnIndex("renk_adi")));
               
                lessonList.add(lesson);
               
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return lessonList;
    }
    /**
     * Lists question entries newest first. The tarih milliseconds become a default-locale date
     * string in message, and primary_id goes into minute for later deletion.
     */
    public ArrayList<Reminder> getQuestionCounts() {
        ArrayList<Reminder> questionList = new ArrayList<Reminder>();
       
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("tbl_sorusayisi", new String[] {"primary_id","ders_adi","soru_sayisi","tarih"}, null, null, null, null, "tarih desc");
        if (cursor.moveToFirst()) {
            do {
            	Reminder reminder = new Reminder();
            	reminder.setCategory(cursor.getString(cursor.getColumnIndex("ders_adi")));
            	         reminder.setHour(cursor.getInt(cursor.getColumnIndex("soru_sayisi")));
            	         reminder.setMinute(cursor.getInt(cursor.getColumnIndex("primary_id"))); /** primary id yi setminute icine yaziyorum sirf id yi tutuyorum  */
            	         reminder.setMessage(DateFormat.getDateInstance().format((new Date(cursor.getLong(cursor.getColumnIndex("tarih")))).getTime()));
            	         questionList.add(reminder);
                
               
            } while (cursor.moveToNext());
        }
        cursor.close();  
        db.close();
        return questionList;
    }
    /**
     * Returns just the lesson names from tbl_ders, without hours or colors.
     */
    public ArrayList<String> getLessonNames()
    {
        ArrayList<String> strList = new ArrayList<String>();
       
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("tbl_ders", new String[] {"ders_adi"}, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                
                strList.add(cursor.getString((cursor.getColumnIndex("ders_adi"))));
                
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return strList;
    }
    /**
     * Returns the lesson-hour texts, seeded as 1 to 9 and changed by updateLessonHour.
     */
    public ArrayList<String> getLessonHours()
    {
        ArrayList<String> strList = new ArrayList<String>();
       
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("tbl_derssaati", new String[] {"ders_saati"}, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                
                strList.add(cursor.getString((cursor.getColumnIndex("ders_saati"))));
                
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return strList;
    }
    
}
