/*
 * Profile entry screen. It checks the typed name, stores one profile row through DSThaiMillionaire
 * and finishes, returning to the screen that opened it. The data source is opened in onCreate and
 * closed in onDestroy, so it stays open for this screen's whole life, unlike MainActivity's
 * resume/pause pairing.
 */
package com.norradex.thaimillionaire;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.UUID;

/**
 * Asks for the player's name and province once; SummaryActivity sends them with a winner's score.
 * The spinner lists the provinces in the order of DSThaiMillionaire.getProvinceName, so the stored
 * code is the position + 1.
 */
public class ProfileActivity extends Activity {
    DSThaiMillionaire dsThaiMillionaire;
    EditText et_name;
    Spinner spinner1;
    Button bt_addprofile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        dsThaiMillionaire = new DSThaiMillionaire(this);
        dsThaiMillionaire.open();

        et_name = findViewById(R.id.et_name);
        spinner1 = findViewById(R.id.spinner1);
        bt_addprofile = findViewById(R.id.bt_addprofile);
        bt_addprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first makes a name of only spaces count as empty. StartTest checks that
                // "  " shows the toast, keeps the screen open and stores no profile.
                String name = et_name.getText().toString().trim();
                if (name.length() == 0) {
                    Toast.makeText(ProfileActivity.this, getString(R.string.msg_input_name2), Toast.LENGTH_LONG).show();
                    return;
                }
                // Each save makes a new random id. The spinner position is zero-based, so
                // selection 8 stores province 9, which the tests map to ชลบุรี.
                dsThaiMillionaire.addNewUserProfile(UUID.randomUUID().toString(), name,
                        spinner1.getSelectedItemPosition() + 1);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        dsThaiMillionaire.close();
        super.onDestroy();
    }
}
