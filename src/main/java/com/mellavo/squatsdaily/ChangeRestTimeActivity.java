/*
 * Edits the rest time, in seconds, shown between exercises. The field is limited by a filter to
 * timeStart–timeEnd (0 to 99). The plus and minus buttons step it by one inside that range.
 * saveRestTime writes it through SavingData before closing, and cancelRestTime closes without
 * saving.
 */
package com.mellavo.squatsdaily;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.mellavo.squatsdaily.data.InputFilterMinMax;
import com.mellavo.squatsdaily.data.SavingData;

public class ChangeRestTimeActivity extends Activity implements View.OnClickListener{
	 private ImageButton btnMinus;
	 private ImageButton btnPlus;
	 private EditText editTextNumber;
	 private int timeEnd = 99;
	 private int timeStart = 0;
	 private int currentTime = 30;
	 @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.rest_time);
			
			btnPlus = (ImageButton) findViewById(R.id.buttonPlus);
			btnMinus = (ImageButton) findViewById(R.id.buttonMinus);
			editTextNumber = (EditText) findViewById(R.id.editTextNumber);
			editTextNumber.setFilters(new InputFilter[]{new InputFilterMinMax(String.valueOf(timeStart), String.valueOf(timeEnd))});
			
			// The stored value replaces the default of 30, so the field opens on the last saved
			// rest time.
			currentTime = SavingData.getRestTime();
			editTextNumber.setText(String.valueOf(currentTime));
			
			btnPlus.setOnClickListener(this);
			btnMinus.setOnClickListener(this);
		}
	@Override
	public void onClick(View v) {
		String text = String.valueOf(editTextNumber.getText());
		// An empty field counts as timeStart, as in saveRestTime.
		int editTextTime = text.equals("") ? timeStart : Integer.parseInt(text);
	    // The bounds checks stop the buttons at the ends: at 99, plus leaves the field unchanged,
	    // and at 0 minus does the same.
	    if(v == btnPlus && editTextTime < timeEnd){
		   ++editTextTime;
	       editTextNumber.setText(String.valueOf(editTextTime));
	    }
	     
	    if(v == btnMinus && editTextTime > timeStart){
	       --editTextTime;
	       editTextNumber.setText(String.valueOf(editTextTime));
	    }
	}
	public void saveRestTime(View view)
	{
		String text = String.valueOf(editTextNumber.getText());
		// An empty field is filled with 0, but nothing is saved and the screen stays open, so the
		// user must press save again.
		if (text.equals("")){
			editTextNumber.setText(String.valueOf(timeStart));
		}
		else{
		int editTextTime = Integer.parseInt(text);
		SavingData.setRestTime(editTextTime);
		finish();
		}
	}
	public void cancelRestTime(View view)
	{
		finish();
	}
}
