/*
 * Runs one workout of ten squat sets, switching one screen between an exercise view and a rest
 * countdown. nextExercise shows a set and then increments exerciseNbr. done either shows a rest
 * or, once exerciseNbr reaches maxExercises, opens the finish screen. A rest ends through the
 * timer's onFinish, through skipRestTime, or at once when the saved rest time is 0, and each of
 * these calls nextExercise. The progress bar moves by 10 per completed set.
 */
package com.mellavo.squatsdaily;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mellavo.squatsdaily.data.SavingData;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class ExerciseStartActivity extends Activity {
	private TextView txtRestTime ,txtExerciseName, txtExerciseDetails;
	private Button btnDone, btnSkip;
	private ImageView imageview;
	private ProgressBar mProgress;
	private int maxExercises = 10;
	private int exerciseNbr;
	private String exerciseName = "Squats";
	private String largeImageName = "squats";
	private int exerciseLength = 10;
	private long startTime = 30000;
	private static final long interval = 500;
	/**
	 * Static, so it is shared by every instance of this activity; onBackPressed cancels whatever
	 * timer it holds.
	 */
	private static CountDownTimer countDownTimer = null;
	private boolean paused = false;
	private SoundPool sp;      
	private int finishSound = 0;
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, StartAppConsts.DEVELOPER_ID, StartAppConsts.APP_ID);
		setContentView(R.layout.exercise_start);
		imageview = (ImageView) findViewById(R.id.imageView);
		txtRestTime = (TextView) findViewById(R.id.textViewCounter);
		txtExerciseName = (TextView) findViewById(R.id.txtExerciseName);
		txtExerciseDetails = (TextView) findViewById(R.id.txtExerciseDetails);
		mProgress = (ProgressBar) findViewById(R.id.progressBar);
		btnDone = (Button) findViewById(R.id.btnDone);
		btnSkip = (Button) findViewById(R.id.btnSkip);
        // Plays up to 5 sounds at once on the music stream; load returns the sample id that
        // onFinish plays.
        sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        finishSound = sp.load(this, R.raw.finish, 1);
		initExercise();

	}

	private void initExercise() {
		exerciseNbr = 0;
		nextExercise();
	}

	private void nextExercise() {
		displayExercise();
		exerciseNbr++;
	}

	/**
	 * Trace: after the first set exerciseNbr is 1, so progress becomes 10 and a rest starts. On
	 * the tenth set exerciseNbr is 10, so progress becomes 100 and the finish screen opens, giving
	 * ten sets and nine rests.
	 */
	public void done(View view) {
		if (exerciseNbr < maxExercises) {
			mProgress.setProgress(exerciseNbr * 10);
			displayRestTime();
		} else {
			mProgress.setProgress(exerciseNbr * 10);
			finishedExerciseActivity();
		}
	}

	private void displayRestTime() {
		imageview.setVisibility(View.GONE);
		txtRestTime.setVisibility(View.VISIBLE);
		txtExerciseDetails.setVisibility(View.GONE);
		btnDone.setVisibility(View.GONE);
		btnSkip.setVisibility(View.VISIBLE);
		txtExerciseName
				.setText(getResources().getString(R.string.rest_time_text));
		startingTimer();
	}

	private void finishedExerciseActivity() {
		startAppAd.showAd();
		// Loads the next ad after showing this one. This activity is not finished here, so it
		// stays on the back stack under the finish screen.
		startAppAd.loadAd();
		Intent intent = new Intent(this, FinishExerciseActivity.class);
		startActivity(intent);
	}

	private void displayExercise() {
		imageview.setVisibility(View.VISIBLE);
		txtRestTime.setVisibility(View.GONE);
		txtExerciseDetails.setVisibility(View.VISIBLE);
		btnDone.setVisibility(View.VISIBLE);
		btnSkip.setVisibility(View.GONE);
		txtExerciseName.setText(exerciseName);
		txtExerciseDetails.setText("Perform " + exerciseLength + " "
				+ exerciseName);
		// The drawable is looked up by name at run time from largeImageName.
		imageview.setImageResource(getResources()
				.getIdentifier(largeImageName, "drawable",
						getPackageName()));
	}

	private void startingTimer()
	{
		int restTime = SavingData.getRestTime();
		if (restTime != 0)
		{
			// Converts seconds to milliseconds: a saved 30 gives 30000.
			startTime = restTime*1000;
			initTimer();
		}
        if (restTime == 0)
        {
     	startTime = 0;
         nextExercise() ;
        }
		
	}
	private void initTimer()
	{

		countDownTimer = new MyCountDownTimer(startTime, interval);
		if ( txtRestTime != null )
        {
            // Shows the full seconds before the first tick arrives.
            txtRestTime.setText(String.valueOf(startTime/1000));
        }
		countDownTimer.start();
	}
	public void skipRestTime(View view)
	{
		// The skip button is visible only in the rest state, which displayRestTime enters just
		// before the timer is created.
		countDownTimer.cancel();
		 nextExercise();
	}
	public class MyCountDownTimer extends CountDownTimer {

	    public MyCountDownTimer(long startTime, long interval) {
		super(startTime, interval);
	    }

	    @Override
	    public void onFinish() {
	        if ( txtRestTime != null )
	        {
		    // A finishSound of 0 means the sound did not load. The sound plays only between
		    // onResume and onPause.
		    if ( finishSound != 0 && !paused)
		        sp.play(finishSound, 1, 1, 0, 0, 1);
	        	nextExercise() ;
	        }
	    }

	    @Override
	    public void onTick(long millisUntilFinished) {
	        if ( txtRestTime != null )
	        {
	        	// Adding 1000 before dividing rounds up, so 29500 ms shows 30 and 500 ms shows 1;
	        	// the counter never shows 0. Ticks come every 500 ms.
	        	txtRestTime.setText("" + ((millisUntilFinished+1000)/1000));
	        }
	    }
	}
	@Override
	  public void onBackPressed() {
		  	new AlertDialog.Builder(this)
	        .setMessage("Are you sure you want to exit?")
	        .setCancelable(false)
	        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int id) {
	                if(countDownTimer != null) 
	                {
	                	countDownTimer.cancel();
	                }
	                ExerciseStartActivity.this.finish();
	            }
	            })
	        .setNegativeButton("No", null)
	        .show();
	  }
	@Override
	public void onResume() {
		super.onResume();
		paused = false;
		startAppAd.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
		paused = true;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the sound samples loaded in onCreate.
		sp.release();
	}
}
