/*
 * Shows the message screen by placing a MessageFragment in its frame once.
 */
package com.ralritor.dd.ralritor.activity;

import android.os.Bundle;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.fragment.MessageFragment;

/** The message hub: fleet notices, safety events and friend requests. */
public class CompanyMessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_message);
        // After recreation the fragment manager restores the earlier fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.company_message_frame, new MessageFragment()).commit();
        }
    }
}
