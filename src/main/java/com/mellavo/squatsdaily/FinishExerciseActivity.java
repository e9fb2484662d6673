/*
 * Records that a workout was finished today and shows the running total. onCreate stores today's
 * date as a row through DBAdapter, then counts all stored rows to compute the total. Each database
 * call opens and closes the adapter around its single query. Back is disabled, so the screen is
 * left only through goToMenu.
 */
package com.mellavo.squatsdaily;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mellavo.squatsdaily.database.DBAdapter;
import com.startapp.android.publish.StartAppSDK;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class FinishExerciseActivity extends Activity {

	private DBAdapter db; 
	private static final String FINISH_MESSAGE = "Congratulations you are done with today's workout.";
	private TextView textViewFinishMessage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, StartAppConsts.DEVELOPER_ID, StartAppConsts.APP_ID);
		setContentView(R.layout.activity_finish_exercise);
		textViewFinishMessage = (TextView) findViewById(R.id.textViewFinishMessage);
		textViewFinishMessage.setText(FINISH_MESSAGE);
		
		TextView textViewTotal = (TextView) findViewById(R.id.textViewPushUp);
	
		db = new DBAdapter(this);
		
		//get date
		@SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		Calendar cal = Calendar.getInstance();
		System.out.println(df.format(cal.getTime()));
		String date = df.format(cal.getTime());
		
		// The row is inserted before counting, so the total includes today's workout: with 3 rows
		// stored, the text reads All Time Total: 300.
		insertDate(date);
		// each stored workout counts 10 exercises of 10 reps
		textViewTotal.setText("All Time Total: "+(10*10*numberOfRows()));
		
		
	}
	

	public void goToMenu(View view)
	{
		Intent intent = new Intent(this, MainActivity.class);
		 // If a menu instance is already in the task, CLEAR_TOP brings it back and removes the
		 // screens above it, including this one.
		 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	public void CopyDB(InputStream inputStream,
            OutputStream outputStream) throws IOException 
	        {
	        //---copy 1K bytes at a time---
	        byte[] buffer = new byte[1024];
	        int length;
	        // Copies until read returns 0 or -1, then closes both streams, so callers must not
	        // reuse them.
	        while ((length = inputStream.read(buffer)) > 0) {
	        outputStream.write(buffer, 0, length);
	        }
	        inputStream.close();
	        outputStream.close();
}
	public void insertDate(String date)
	{
		db.open();
		db.insertDate(date);
		db.close();
	}
	private int numberOfRows() 
	{
		int rows;
		db.open();
		Cursor c = db.getAllDate();
		rows = c.getCount();
		c.close();
		db.close();
		return rows;
	}
	  @Override
	  public void onBackPressed() {}
}
