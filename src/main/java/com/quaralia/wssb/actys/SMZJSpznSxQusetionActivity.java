/*
 * Shows one question and its answer under a fixed title. The text comes from the "name" and
 * "answer" intent extras, and the views are filled once in onCreate.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.quaralia.frame.R;
import com.quaralia.mobileoa.actys.MOABaseActivity;

public class SMZJSpznSxQusetionActivity extends MOABaseActivity {
	@InjectView(R.id.question_name)
	TextView tvName;
	@InjectView(R.id.question_answer)
	TextView tvAnswer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.smzj_spzn_sxqusetionactivity);
		getNbBar().nbTitle.setText("\u5e38\u89c1\u95ee\u9898");
		tvName.setText(getIntent().getStringExtra("name"));
		// The answer gets a fixed label and a line break in front. A missing answer extra makes
		// Java append the text "null" after the label.
		tvAnswer.setText("\u56de\u7b54:\n"+getIntent().getStringExtra("answer"));
	}

}
