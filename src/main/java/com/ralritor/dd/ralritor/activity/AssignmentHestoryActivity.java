/*
 * Shows a static screen: onCreate only inflates the assignment bill history layout and loads no
 * data.
 */
package com.ralritor.dd.ralritor.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ralritor.dd.ralritor.R;

public class AssignmentHestoryActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment_bill_hestory);
    }
}
