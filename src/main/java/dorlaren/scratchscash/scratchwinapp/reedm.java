/*
 * Shows the user_interface layout and adds no behaviour of its own; no controls are wired up in
 * this class.
 */
package dorlaren.scratchscash.scratchwinapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import scratchcard.coy.scratchcard.R;

public class reedm extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_interface);
    }
}
