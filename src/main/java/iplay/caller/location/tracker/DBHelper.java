/*
 * Stores the app's data in one SQLite file with three tables: contacts holds numbers with a
 * block_type, incominginformation holds one row per logged call (type, number, time), and
 * contactslist holds name and number pairs. Each insert method writes a single row, and each query
 * returns a raw Cursor that the caller must close. The schema is version 1; a higher version makes
 * onUpgrade drop and recreate all three tables, so every stored row is lost. getDatafromnewQuery
 * joins the contact list with the call log to give each number, its name and its call count.
 */
package iplay.caller.location.tracker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper{ 
   public static final String CONTACTS_TABLE_NAME = "contacts";
   public static final String CONTACTS_TABLE_INCOMING = "incominginformation";
   public static final String CONTACTS_TABLE_CONTACTS_LIST = "contactslist";
   /**
    * These column constants match the names in the CREATE statements, but the insert and query
    * methods use string literals, so renaming a constant does not change any SQL.
    */
   public static final String CONTACTS_COLUMN_ID = "id";
   public static final String CONTACTS_COLUMN_NAME = "name";
   public static final String CONTACTS_COLUMN_NUMBER = "number";
   public static final String CONTACTS_COLUMN_BLOCK_TYPE = "block_type";
   
   public static final String CONTACTS_COLUMN_INCOMING_CALL_TIME = "time";
   public static final String CONTACTS_COLUMN_INCOMING_CALLTYPE = "calltype";
   public static final String CONTACTS_COLUMN_INCOMING_NUMBER = "number";
   public static final String CONTACTS_COLUMN_INCOMING_ID = "id";
   public static final String CONTACTS_COLUMN_INCOMING_CALL_NUMBEROFTIME = "NumberOfTimes";  
   
   public static final String CONTACTS_COLUMN_CONTACTS_LIST_ID = "id";
   public static final String CONTACTS_COLUMN_CONTACTS_LIST_NAME = "contactname";
   public static final String CONTACTS_COLUMN_CONTACTS_LIST_PHONE = "contactnumber";
   
   public static final String DATABASE_NAME = "MyDBName.db";

   public DBHelper(Context context)
   {
      // Passing null uses the default cursor factory. Raising the version from 1 is what triggers
      // onUpgrade.
      super(context, DATABASE_NAME , null, 1);
   }

   @Override
   public void onCreate(SQLiteDatabase db)
   {
      // "id integer primary key" aliases SQLite's rowid, so inserts that leave id out get the next
      // number automatically.
      db.execSQL(
      "create table contacts " +
      "(id integer primary key, name text,number text,block_type text)"
      );
      // NumberOfTimes is a text column. The receivers in this program always pass "0", and the
      // counts shown to users come from COUNT queries instead.
      db.execSQL(
      "create table incominginformation " +
      "(id integer primary key, calltype text,number text,time text,NumberOfTimes text)"
      );
      // id here is not a primary key and no insert sets it, so every row has a null id and the
      // same name and number can be stored more than once.
      db.execSQL(
      "create table contactslist " +
      "(id integer , contactname text,contactnumber text)"
      );
   }

   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
   {
       // All three tables are dropped before onCreate runs, so contacts, the call log and the
       // contact list are all emptied on any upgrade.
       db.execSQL("DROP TABLE IF EXISTS contacts");
       db.execSQL("DROP TABLE IF EXISTS incominginformation");
       db.execSQL("DROP TABLE IF EXISTS contactslist");
       onCreate(db); 
   }
   
   /**
    * The return value is always true. The row id or -1 that db.insert returns is discarded, so the
    * caller cannot tell whether the insert failed.
    */
   public boolean insertContact  (String name, String number,String block)
   {
	   SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
       contentValues.put("name", name);
       contentValues.put("number", number);
       contentValues.put("block_type", block);
       db.insert("contacts", null, contentValues);
       return true;
   }
   public boolean insertincomingoroutgoingcall(String calltype,String number,String time,String NumberOfTimes){
	   SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
	      contentValues.put("calltype", calltype);
	      contentValues.put("number", number);
	      contentValues.put("time", time);
	      contentValues.put("NumberOfTimes", NumberOfTimes);
	      db.insert("incominginformation", null, contentValues);
	      return true;
   }
   public boolean insertContactList(String name,String number){
	   SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
	      contentValues.put("contactname", name);
	      contentValues.put("contactnumber", number);
	      db.insert("contactslist", null, contentValues);
	      return true;
   }
   
   /**
    * Gives one row per number with its contact name and call count, ordered by count. The first
    * half lists every contactslist entry with the count of matching call rows; COUNT(ca.number)
    * counts only non-null values, so a contact with no calls gets 0. The second half lists every
    * called number with its matching name, or null if there is none. UNION removes identical rows
    * from the two halves. Example: contact A at 555 with 2 calls, plus 777 called once with no
    * contact, gives (555, A, 2) and then (777, null, 1).
    */
   public Cursor getDatafromnewQuery(){
	   SQLiteDatabase db = this.getReadableDatabase();
	   String query="SELECT COALESCE( ca.number, con.contactnumber ) contacts_mobilenum,con.contactname,count( ca.number ) AS CountOfCalls " 
			+"FROM contactslist con "
			+"LEFT OUTER JOIN incominginformation ca "
			+"ON con.contactnumber = ca.number "
			+"GROUP BY con.contactnumber,con.contactname "
			+"UNION "
			+"SELECT COALESCE( ca.number, con.contactnumber )  contacts_mobilenum,con.contactname,count( ca.number ) AS CountOfCalls "
			+"FROM incominginformation ca "
			+"LEFT OUTER JOIN contactslist con "
			+"ON ca.number = con.contactnumber "
			+"GROUP BY ca.number,con.contactname "
			+"ORDER BY CountOfCalls DESC";
	   
	   Cursor res = db.rawQuery( query, null );
	   return res;
   }
   
   public Cursor getDatafromnumber(String number){
		Log.d("isme aa rha hai kya","isme aa rha hai kya");
		SQLiteDatabase db = this.getReadableDatabase();
	    // The number is bound as a parameter. String.valueOf turns a null argument into the text
	    // "null", which is then matched literally.
	    Cursor res = db.rawQuery( "select * from contactslist where contactnumber=?", new String[]{ String.valueOf(number) } );
	    return res;
	   }
   public Cursor getDataforcontactslist(){
	   SQLiteDatabase db = this.getReadableDatabase();
	   Cursor res =  db.rawQuery( "select * from contactslist", null );
	   return res;
   }
   public Cursor getDatafromincomingoroutgoingtable(){
	   SQLiteDatabase db = this.getReadableDatabase();
	   Cursor res =  db.rawQuery( "select * from incominginformation", null );
	   return res;
   }
   public Cursor getDataaforincomingtablewhosehavecount(){
	   SQLiteDatabase db = this.getReadableDatabase();
	   // COUNT(number) skips nulls, so a group of rows with a null number counts 0 and HAVING
	   // drops it. Example: 555 logged 3 times and 777 once gives (555, 3) and then (777, 1).
	   Cursor res = db.rawQuery( "SELECT number, COUNT(number) AS NumberOfTimes from incominginformation GROUP BY number"
			   +" HAVING (COUNT(number)>0) "
			   +"ORDER BY NumberOfTimes DESC", null );
	   return res;
   }
   public int numberOfRowsofincomingoroutgoingcalltable(){
	   SQLiteDatabase db = this.getReadableDatabase();
	   // queryNumEntries returns a long, which is narrowed to int here.
	   int numRows = (int) DatabaseUtils.queryNumEntries(db, "incominginformation");
	    return numRows;
   }
   public int numberOfRowsForContactslist(){
	   SQLiteDatabase db = this.getReadableDatabase();
	   int numRows = (int) DatabaseUtils.queryNumEntries(db, "contactslist");
	    return numRows;
   }
   public int deleteAllfromtablecontactlist(){
	   SQLiteDatabase db = this.getReadableDatabase();
	   // A null where clause deletes every row. The return value is the number of rows removed.
	   return db.delete("contactslist", null, null);
   }
   public Cursor getDataforcall(String block,String block1){
	   SQLiteDatabase db = this.getReadableDatabase();
	   // Matches rows whose block_type equals either argument, so the same value can be passed
	   // twice to match a single type.
	   Cursor res =  db.rawQuery( "select * from contacts where block_type in ( ?, ? )",
			   new String[]{ String.valueOf(block), String.valueOf(block1) } );
	   return res;
   } 
   public Cursor getDataforcallc(String block,String block1,String numbers){
	   SQLiteDatabase db = this.getReadableDatabase();
	   // The same filter as getDataforcall, narrowed to one exact number string. getDataforcallsms
	   // below runs the identical query.
	   Cursor res =  db.rawQuery( "select * from contacts where block_type in ( ?, ? ) AND number = ?",
			   new String[]{ String.valueOf(block), String.valueOf(block1), String.valueOf(numbers) } );
	   return res;
   } 
   public Cursor getDataforcallsms(String block,String block1,String numbers){
	   SQLiteDatabase db = this.getReadableDatabase();
	   Cursor res =  db.rawQuery( "select * from contacts where block_type in ( ?, ? ) AND number = ?",
			   new String[]{ String.valueOf(block), String.valueOf(block1), String.valueOf(numbers) } );
	   return res;
   }
     
   public Cursor getData()
   {
	   SQLiteDatabase db = this.getReadableDatabase();
       Cursor res =  db.rawQuery( "select * from contacts", null );
       return res;
   }

   public int numberOfRows()
   {
	   SQLiteDatabase db = this.getReadableDatabase();
       int numRows = (int) DatabaseUtils.queryNumEntries(db, CONTACTS_TABLE_NAME);
       return numRows;
   }
   
   public int deleteAll()
   {
	   SQLiteDatabase db = this.getReadableDatabase();
      return db.delete("contacts", null, null);
   }
   public void delete_byNumber(String number){
	   Log.d("yes_database", "yes_database");

	   SQLiteDatabase db = this.getReadableDatabase();
	   // Removes every contacts row whose number text equals the argument exactly, so duplicates
	   // go too. Formatting differences such as a country prefix do not match.
	   db.delete("contacts", "number=?", new String[]{ String.valueOf(number) });
   }

}
