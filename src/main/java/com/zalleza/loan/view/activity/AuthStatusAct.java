/*
 * Shows a retry screen for an ID card side or a face check, chosen by the "type" extra. onCreate
 * reads the extras, sets the title from the type, then binds and wires both buttons, so the fields
 * are set before they are used. Retry restarts the matching capture (a card scan with side and key
 * values, or liveness forwarding the received actName), and both buttons close this screen.
 */
package com.zalleza.loan.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import com.brabevik.base.base.RrhActivity;
import com.zalleza.loan.R;
import com.zalleza.loan.prefs.LivenessSettings;
import com.sensetime.liveness.motion.MotionLivenessActivity;
import com.sensetime.sample.common.idcard.IdCardActivity;

public class AuthStatusAct extends RrhActivity implements View.OnClickListener {
	/**
	 * Read with getInt, so a missing "type" extra gives 0, which is TYPE_ID_CARD_FRONT.
	 */
	private    int    type;
	private    Button tryButton;
	private    Button backButton;
	private    String actName;
	/**
	 * Callers put one of the three values below under this key: 0 for card front, 1 for card back,
	 * 2 for face.
	 */
	public static final String TYPE_KEY = "type";
	public static final int TYPE_ID_CARD_FRONT = 0;
	public static final int TYPE_ID_CARD_BACK = 1;
	public static final int TYPE_FACE = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loan_act_auth);
		readExtras();
		setTitle(getTitleText());
		bindViews();
		setListeners();
	}
	private void readExtras(){
		Bundle bundle=getIntent().getExtras();
		type = bundle.getInt(TYPE_KEY);
		actName= bundle.getString("actName");
	}
	private String getTitleText(){
		String text="";
		// Both card sides share one title; an unknown type leaves the title empty.
		if (type == TYPE_ID_CARD_FRONT||TYPE_ID_CARD_BACK==type){
			text=getString(R.string.loan_id_card_discern);
		}else  if (type == TYPE_FACE){
			text=getString(R.string.loan_face_discern);
		}
		return text;
	}
	private void bindViews() {
		tryButton = (Button) findViewById(R.id.btActAuthTry);
		backButton = (Button)findViewById(R.id.btActAuthBack);
	}
	private void setListeners(){
		tryButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		   int i=v.getId();
		if (i==R.id.btActAuthTry){
			// An unknown type starts nothing, but the screen still closes below.
			switch (type){
				case TYPE_ID_CARD_FRONT:
					startIdCardScan(1, 63);
					break;
				case TYPE_ID_CARD_BACK:
					startIdCardScan(2, 192);
					break;
				case TYPE_FACE:
					startMotionLiveness();

					break;
			}
			finish();
		}else if (i==R.id.btActAuthBack){
			finish();
		}
	}

	/**
	 * idSide and keyRequire are passed as given to the card scan screen, along with a fixed scan
	 * mode of 1.
	 */
	private void startIdCardScan(int idSide, int keyRequire) {
		Intent intent = new Intent(this, IdCardActivity.class);
		intent.putExtra("extra_scan_mode", 1);
		intent.putExtra("extra_scan_side", idSide);
		intent.putExtra("extra_key_require", keyRequire);
		startActivity(intent);
	}

	private void startMotionLiveness() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences
				(getApplicationContext());
		boolean enableVoice = sp.getBoolean("notice", true);
		Intent intent = new Intent(this, MotionLivenessActivity.class);
		intent.putExtra("extra_difficulty", LivenessSettings.INSTANCE.getDifficulty(getApplicationContext()));
		intent.putExtra("extra_voice", enableVoice);
		intent.putExtra("extra_sequences", LivenessSettings.INSTANCE.getSequencesInt(getApplicationContext()));
		// Forwards the actName this screen received, so the liveness result goes back to the
		// screen that first requested it.
		intent.putExtra("actName", actName);
		startActivity(intent);
	}
}
